// Stand-in for JEI's ScreenPropertiesCache: this host's screens have no exclusion areas.
package mezz.jei.gui.overlay;

import java.util.Set;

import mezz.jei.common.util.ImmutablePoint2i;
import mezz.jei.common.util.ImmutableRect2i;

public class ScreenPropertiesCache {
    public Set<ImmutableRect2i> getGuiExclusionAreas() {
        return Set.of();
    }

    public ImmutablePoint2i getMouseExclusionArea() {
        return null;
    }
}
