/*
 * Checks the areas JEI's overlays get on a 480 by 270 screen whose 176 px wide GUI starts at x
 * 152: the ingredient list fills the strip left of the GUI, and the bookmark grid sits right of it
 * above a row of two buttons.
 */
package dev.paul.jeileft.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import host.HostExample.Config;
import host.HostExample.Gui;

import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.overlay.IngredientGridWithNavigation;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.bookmarks.BookmarkOverlay;
import mezz.jei.gui.overlay.bookmarks.history.LookupHistoryOverlay;

import org.junit.jupiter.api.Test;

class OverlayLayoutTest {
    final IngredientGridWithNavigation grid = new IngredientGridWithNavigation();
    final LookupHistoryOverlay history = new LookupHistoryOverlay(true);
    final IconButton bookmarkButton = new IconButton();
    final IconButton historyButton = new IconButton();

    /**
     * Builds a fresh overlay over the shared widgets, with no toggle state, and lays it out for
     * that screen.
     */
    private void layOutBookmarks(Config config) {
        new BookmarkOverlay(this.grid, this.history, this.bookmarkButton, this.historyButton, null, config)
            .updateScreen(new Gui(152, 176, 480, 270));
    }

    @Test
    void ingredientListFillsTheStripLeftOfTheGui() {
        IngredientListOverlay overlay = new IngredientListOverlay();
        overlay.updateScreen(new Gui(152, 176, 480, 270));
        assertEquals("(0, 0, 152, 270)", overlay.getDisplayArea().toString());
        overlay.updateScreen(new Gui(-20, 520, 480, 270));
        // A GUI starting at x -20 gives a strip of width 0 rather than a negative width.
        assertEquals("(0, 0, 0, 270)", overlay.getDisplayArea().toString());
    }

    @Test
    void bookmarksLeaveAButtonRowInTheBottomRightCorner() {
        layOutBookmarks(new Config(false, 3));
        assertEquals("(432, 244, 20, 20)", this.bookmarkButton.getArea().toString());
        assertEquals("(454, 244, 20, 20)", this.historyButton.getArea().toString());
        // The grid keeps the right strip, 480 - 328 = 152 wide, but loses 22 px at the bottom,
        // going from 270 to 248.
        assertEquals("(328, 0, 152, 248)", this.grid.getArea().toString());
        assertNull(this.history.getArea());
    }

    @Test
    void lookupHistorySitsAboveTheButtonsAndShrinksTheGrid() {
        layOutBookmarks(new Config(true, 3));
        // Three history rows of 18 px give a height of 54, inset 6 px from the strip's sides (328
        // + 6, 152 - 12), and the grid shrinks by the same 54.
        assertEquals("(334, 188, 140, 54)", this.history.getArea().toString());
        assertEquals("(328, 0, 152, 194)", this.grid.getArea().toString());
    }
}
