// Stand-in for JEI's IngredientGridWithNavigation: a grid of 18 px slots filling the area it is given.
package mezz.jei.gui.overlay;

import java.util.Set;

import mezz.jei.common.util.ImmutablePoint2i;
import mezz.jei.common.util.ImmutableRect2i;

public class IngredientGridWithNavigation {
    private ImmutableRect2i area = new ImmutableRect2i(0, 0, 0, 0);

    public void updateBounds(ImmutableRect2i area, Set<ImmutableRect2i> guiExclusionAreas, ImmutablePoint2i mouseExclusionArea) {
        this.area = area;
    }

    public void updateLayout(boolean sizeChanged) {
    }

    public int size() {
        return (this.area.getWidth() / 18) * (this.area.getHeight() / 18);
    }

    public ImmutableRect2i getArea() {
        return this.area;
    }
}
