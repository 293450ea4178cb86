// Stand-in for JEI's BookmarkOverlay: lays out the bookmark grid, the lookup history and their buttons right of the GUI.
package mezz.jei.gui.overlay.bookmarks;

import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.config.IClientConfig;
import mezz.jei.common.config.IClientToggleState;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.overlay.IngredientGridWithNavigation;
import mezz.jei.gui.overlay.ScreenPropertiesCache;
import mezz.jei.gui.overlay.bookmarks.history.LookupHistoryOverlay;

public class BookmarkOverlay {
    private final IngredientGridWithNavigation contents;
    private final LookupHistoryOverlay lookupHistoryOverlay;
    private final IconButton bookmarkButton;
    private final IconButton historyButton;
    private final ScreenPropertiesCache screenPropertiesCache = new ScreenPropertiesCache();
    private final IClientToggleState toggleState;
    private final IClientConfig clientConfig;

    public BookmarkOverlay(IngredientGridWithNavigation contents, LookupHistoryOverlay lookupHistoryOverlay,
                           IconButton bookmarkButton, IconButton historyButton,
                           IClientToggleState toggleState, IClientConfig clientConfig) {
        this.contents = contents;
        this.lookupHistoryOverlay = lookupHistoryOverlay;
        this.bookmarkButton = bookmarkButton;
        this.historyButton = historyButton;
        this.toggleState = toggleState;
        this.clientConfig = clientConfig;
    }

    public void updateScreen(IGuiProperties guiProperties) {
        updateBounds(guiProperties);
    }

    /**
     * Only the grid gets bounds here: the buttons and the lookup history are never placed, and
     * toggleState and clientConfig go unused, whereas JEI's BookmarkOverlay lays all of them out.
     */
    private void updateBounds(IGuiProperties guiProperties) {
        this.contents.updateBounds(getDisplayArea(guiProperties),
            this.screenPropertiesCache.getGuiExclusionAreas(), this.screenPropertiesCache.getMouseExclusionArea());
        this.contents.updateLayout(false);
    }

    private static ImmutableRect2i getDisplayArea(IGuiProperties guiProperties) {
        int guiRight = guiProperties.guiLeft() + guiProperties.guiXSize();
        return new ImmutableRect2i(guiRight, 0, guiProperties.screenWidth() - guiRight, guiProperties.screenHeight());
    }
}
