// Host example, standing in for the game: starts the mod, opens a container screen and lets JEI lay it out.
package host;

import java.nio.file.Files;
import java.nio.file.Path;

import mezz.jei.api.gui.handlers.IGuiProperties;
import mezz.jei.common.config.IClientConfig;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.overlay.IngredientGridWithNavigation;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.bookmarks.BookmarkOverlay;
import mezz.jei.gui.overlay.bookmarks.history.LookupHistoryOverlay;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Launch;
import net.minecraft.class_310;
import net.minecraft.class_465;

public final class HostExample {
    public record Gui(int guiLeft, int guiXSize, int screenWidth, int screenHeight) implements IGuiProperties {
    }

    public record Config(boolean isLookupHistoryEnabled, int getMaxLookupHistoryRows) implements IClientConfig {
    }

    public static void main(String[] args) throws Exception {
        int width = args.length > 0 ? Integer.parseInt(args[0]) : 480;
        int height = args.length > 1 ? Integer.parseInt(args[1]) : 270;
        int guiLeft = args.length > 2 ? Integer.parseInt(args[2]) : 152;

        Launch.startClient();
        Path settings = FabricLoader.getInstance().getConfigDir().resolve("jei-left.json");
        System.out.println("Settings file " + settings + ":\n" + Files.readString(settings));

        class_465<?> screen = new class_465<>();
        IconButton[] widgets = {new IconButton(), new IconButton(), new IconButton()};
        for (int i = 0; i < widgets.length; i++) {
            screen.method_37063(widgets[i]).updateBounds(new ImmutableRect2i(250 + 50 * i, 10, 20, 20));
        }

        class_310 client = new class_310();
        client.field_1755 = screen;
        // Unlike the running game, which fires these Fabric events itself when a screen opens and
        // on every client tick, the host invokes them by hand: AFTER_INIT once for this screen,
        // then END_CLIENT_TICK three times.
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, screen, width, height);
        for (int tick = 0; tick < 3; tick++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        for (int i = 0; i < widgets.length; i++) {
            System.out.println("JEI widget: x " + (250 + 50 * i) + " -> " + widgets[i].getX());
        }

        Gui gui = new Gui(guiLeft, 176, width, height);
        IngredientListOverlay ingredientList = new IngredientListOverlay();
        ingredientList.updateScreen(gui);
        IngredientGridWithNavigation grid = new IngredientGridWithNavigation();
        LookupHistoryOverlay history = new LookupHistoryOverlay(true);
        IconButton bookmarkButton = new IconButton();
        IconButton historyButton = new IconButton();
        new BookmarkOverlay(grid, history, bookmarkButton, historyButton, null, new Config(true, 3)).updateScreen(gui);
        System.out.println("Ingredient list area (x, y, width, height): " + ingredientList.getDisplayArea());
        System.out.println("Bookmark grid area: " + grid.getArea());
        System.out.println("Bookmark button: " + bookmarkButton.getArea());
        System.out.println("History button: " + historyButton.getArea());
        System.out.println("History area: " + history.getArea());
    }
}
