/*
 * An IconButton whose x is a plain field with a setter.
 */
package mezz.jei.gui.elements;

public class SetterWidget extends IconButton {
    public int x = 300;

    @Override
    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }
}
