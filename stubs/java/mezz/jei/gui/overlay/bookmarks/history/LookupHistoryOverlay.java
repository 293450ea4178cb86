// Stand-in for JEI's LookupHistoryOverlay: the recently looked-up ingredients, kept in the bounds they are given.
package mezz.jei.gui.overlay.bookmarks.history;

import java.util.Set;

import mezz.jei.common.util.ImmutablePoint2i;
import mezz.jei.common.util.ImmutableRect2i;

public class LookupHistoryOverlay {
    public static final int SLOT_HEIGHT = 18;

    private final boolean onSide;
    private ImmutableRect2i area;

    public LookupHistoryOverlay(boolean onSide) {
        this.onSide = onSide;
    }

    public boolean isOnSide() {
        return this.onSide;
    }

    public void updateBounds(ImmutableRect2i area, Set<ImmutableRect2i> guiExclusionAreas, ImmutablePoint2i mouseExclusionArea) {
        this.area = area;
    }

    public void updateLayout() {
    }

    public ImmutableRect2i getArea() {
        return this.area;
    }
}
