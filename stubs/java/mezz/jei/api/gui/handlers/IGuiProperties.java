// Stand-in for JEI's IGuiProperties: where a container screen's GUI sits.
package mezz.jei.api.gui.handlers;

public interface IGuiProperties {
    int guiLeft();

    int guiXSize();

    int screenWidth();

    int screenHeight();
}
