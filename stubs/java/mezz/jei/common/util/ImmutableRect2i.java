// Stand-in for JEI's ImmutableRect2i: a rectangle whose changes return new rectangles.
package mezz.jei.common.util;

/**
 * Unlike JEI's ImmutableRect2i, this stub has no getY.
 */
public final class ImmutableRect2i {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ImmutableRect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public ImmutableRect2i cropBottom(int amount) {
        return new ImmutableRect2i(this.x, this.y, this.width, Math.max(0, this.height - amount));
    }

    public ImmutableRect2i insetBy(int amount) {
        return new ImmutableRect2i(this.x + amount, this.y + amount,
            Math.max(0, this.width - 2 * amount), Math.max(0, this.height - 2 * amount));
    }

    public ImmutableRect2i moveUp(int amount) {
        return new ImmutableRect2i(this.x, this.y - amount, this.width, this.height);
    }

    public ImmutableRect2i keepBottom(int amount) {
        int kept = Math.min(this.height, amount);
        return new ImmutableRect2i(this.x, this.y + this.height - kept, this.width, kept);
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.width + ", " + this.height + ")";
    }
}
