// Stand-in for JEI's IngredientListOverlay: lays out the ingredient list for a screen, right of the GUI.
package mezz.jei.gui.overlay;

import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.util.ImmutableRect2i;

public class IngredientListOverlay {
    private ImmutableRect2i displayArea;

    public void updateScreen(IGuiProperties guiProperties) {
        this.displayArea = createDisplayArea(guiProperties);
    }

    public ImmutableRect2i getDisplayArea() {
        return this.displayArea;
    }

    private static ImmutableRect2i createDisplayArea(IGuiProperties guiProperties) {
        int guiRight = guiProperties.guiLeft() + guiProperties.guiXSize();
        return new ImmutableRect2i(guiRight, 0, guiProperties.screenWidth() - guiRight, guiProperties.screenHeight());
    }
}
