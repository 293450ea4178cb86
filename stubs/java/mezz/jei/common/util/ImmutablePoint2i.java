// Stand-in for JEI's ImmutablePoint2i.
package mezz.jei.common.util;

public final class ImmutablePoint2i {
}
