/*
 * Replaces the layout of JEI's bookmark overlay. The bookmark list fills the display area except
 * for a bottom strip, the optional side history rows sit under the list, and two 20px buttons are
 * pinned to the screen's bottom-right corner. The shadowed fields are JEI's own overlay parts.
 * Each call recomputes their bounds from the current GUI properties and screen cache, in this
 * order: history, then contents, then buttons.
 */
package dev.paul.jeileft.mixin;

import java.util.Set;

import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.config.IClientConfig;
import mezz.jei.common.config.IClientToggleState;
import mezz.jei.common.util.ImmutablePoint2i;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.overlay.IngredientGridWithNavigation;
import mezz.jei.gui.overlay.ScreenPropertiesCache;
import mezz.jei.gui.overlay.bookmarks.BookmarkOverlay;
import mezz.jei.gui.overlay.bookmarks.history.LookupHistoryOverlay;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BookmarkOverlay.class, remap = false)
public abstract class BookmarkOverlayMixin {
    @Shadow
    @Final
    private IngredientGridWithNavigation contents;

    @Shadow
    @Final
    private LookupHistoryOverlay lookupHistoryOverlay;

    @Shadow
    @Final
    private IconButton bookmarkButton;

    @Shadow
    @Final
    private IconButton historyButton;

    @Shadow
    @Final
    private ScreenPropertiesCache screenPropertiesCache;

    @Shadow
    @Final
    private IClientToggleState toggleState;

    @Shadow
    @Final
    private IClientConfig clientConfig;

    // Lays out the bookmark list above the history and bookmark buttons in the bottom-right corner.
    @Overwrite
    private void updateBounds(IGuiProperties guiProperties) {
        int borderSpacing = 6;
        int betweenSpacing = 2;
        int buttonSize = 20;

        ImmutableRect2i displayArea = getDisplayArea(guiProperties);
        Set<ImmutableRect2i> guiExclusionAreas = this.screenPropertiesCache.getGuiExclusionAreas();
        ImmutablePoint2i mouseExclusionArea = this.screenPropertiesCache.getMouseExclusionArea();

        // Reserves one button row plus its gap under the list, so 20 + 2 = 22px come off the
        // bottom of the display area.
        ImmutableRect2i availableContentsArea = displayArea.cropBottom(buttonSize + betweenSpacing);
        // History gets its own area only when lookup history is enabled and shown on the side; the
        // list then also gives up rows * SLOT_HEIGHT pixels from its bottom.
        if (this.clientConfig.isLookupHistoryEnabled() && this.lookupHistoryOverlay.isOnSide()) {
            int historyAreaRows = this.clientConfig.getMaxLookupHistoryRows();
            availableContentsArea = availableContentsArea.cropBottom(historyAreaRows * LookupHistoryOverlay.SLOT_HEIGHT);
            // The history area is inset 6px from the display edges, lifted 22px clear of the
            // buttons and cut to its bottom rows * SLOT_HEIGHT pixels, so it fills the space the
            // list gave up.
            ImmutableRect2i historyArea = displayArea.insetBy(borderSpacing)
                .moveUp(buttonSize + betweenSpacing)
                .keepBottom(historyAreaRows * LookupHistoryOverlay.SLOT_HEIGHT);

            this.lookupHistoryOverlay.updateBounds(historyArea, guiExclusionAreas, mouseExclusionArea);
            this.lookupHistoryOverlay.updateLayout();
        }

        // The size is read before and after updateBounds so that updateLayout learns whether the
        // new bounds changed how many ingredients fit.
        int previousSize = this.contents.size();
        this.contents.updateBounds(availableContentsArea, guiExclusionAreas, mouseExclusionArea);
        boolean isContentsSizeChanged = previousSize != this.contents.size();
        this.contents.updateLayout(isContentsSizeChanged);

        // The buttons use the full screen size, not the display area. On a 480x270 screen, buttonY
        // = 270 - 6 - 20 = 244, the history button x = 480 - 6 - 20 = 454 and the bookmark button
        // x = 454 - 20 - 2 = 432, which leaves a 2px gap between them.
        int buttonY = guiProperties.screenHeight() - borderSpacing - buttonSize;
        int rightMostButtonX = guiProperties.screenWidth() - borderSpacing - buttonSize;
        int bookmarkButtonX = rightMostButtonX - buttonSize - betweenSpacing;

        ImmutableRect2i history = new ImmutableRect2i(rightMostButtonX, buttonY, buttonSize, buttonSize);
        ImmutableRect2i bookmark = new ImmutableRect2i(bookmarkButtonX, buttonY, buttonSize, buttonSize);
        this.historyButton.updateBounds(history);
        this.bookmarkButton.updateBounds(bookmark);
    }

    /**
     * Mixin binds this shadow to BookmarkOverlay's own static getDisplayArea, so the throwing body
     * never runs.
     */
    @Shadow
    private static ImmutableRect2i getDisplayArea(IGuiProperties guiProperties) {
        throw new AssertionError();
    }
}
