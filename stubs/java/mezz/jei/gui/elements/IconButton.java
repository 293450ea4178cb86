// Stand-in for JEI's IconButton: a widget that keeps the bounds it is given.
package mezz.jei.gui.elements;

import mezz.jei.common.util.ImmutableRect2i;

import net.minecraft.class_364;
import net.minecraft.class_4068;

public class IconButton implements class_364, class_4068 {
    private ImmutableRect2i area;

    public void updateBounds(ImmutableRect2i area) {
        this.area = area;
    }

    public ImmutableRect2i getArea() {
        return this.area;
    }

    public int getX() {
        return this.area.getX();
    }
}
