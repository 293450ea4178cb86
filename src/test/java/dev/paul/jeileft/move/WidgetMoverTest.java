/*
 * Drives JeiWidgetMover through screen init and client ticks, and checks which JEI widgets have
 * their x moved. Only widgets on the current container screen move, and only while the mod is
 * enabled. They shift together so the leftmost lands on the left padding, each position moves
 * once, and a widget whose x can't be read is retried for only retryTicks ticks.
 */
package dev.paul.jeileft.move;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.paul.jeileft.config.JeiLeftConfig;

import java.nio.file.Path;

import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.elements.IconButton;
import mezz.jei.gui.elements.SetterWidget;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.impl.launch.Launch;
import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WidgetMoverTest {
    /**
     * A screen element and drawable that is not a JEI widget, so its x must stay 100.
     */
    static class OtherWidget implements class_364, class_4068 {
        int x = 100;
    }

    final class_310 client = new class_310();
    /**
     * JUnit builds a new instance for each test, so a change to this config in one test does not
     * reach the others.
     */
    final JeiLeftConfig config = new JeiLeftConfig();

    private static IconButton addButton(class_437 screen, int x) {
        IconButton button = screen.method_37063(new IconButton());
        button.updateBounds(new ImmutableRect2i(x, 0, 20, 20));
        return button;
    }

    /**
     * Sets the current screen before onScreenInit, as the host does before firing AFTER_INIT.
     */
    private JeiWidgetMover open(class_437 screen) {
        JeiWidgetMover mover = new JeiWidgetMover(this.config);
        this.client.field_1755 = screen;
        mover.onScreenInit(screen);
        return mover;
    }

    @Test
    void jeiWidgetsOnAContainerScreenShiftToTheLeftPadding(@TempDir Path gameDir) throws Exception {
        System.setProperty("fabric.gameDir", gameDir.toString());
        // Runs the mod's client entrypoints, which must register the AFTER_INIT and
        // END_CLIENT_TICK listeners fired below.
        Launch.startClient();
        class_465<?> screen = new class_465<>();
        IconButton first = addButton(screen, 250);
        IconButton second = addButton(screen, 300);
        OtherWidget other = screen.method_37063(new OtherWidget());
        this.client.field_1755 = screen;
        ScreenEvents.AFTER_INIT.invoker().afterInit(this.client, screen, 480, 270);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this.client);
        assertEquals(6, first.getX());
        // The leftmost widget moves to the default padding 6 and the other keeps its 50 px gap:
        // 300 - 244 = 56.
        assertEquals(56, second.getX());
        assertEquals(100, other.x);
    }

    @Test
    void sharedOrSetterBackedPositionsShiftOnce() {
        class_465<?> screen = new class_465<>();
        IconButton first = addButton(screen, 250);
        // This button shares the first one's rect, and moving both by -244 would leave the first
        // at -238, not 6.
        screen.method_37063(new IconButton()).updateBounds(first.getArea());
        SetterWidget widget = screen.method_37063(new SetterWidget());
        open(screen).tick(this.client);
        assertEquals(6, first.getX());
        // SetterWidget keeps its x in its own field, 300, so a single shift by -244 gives 56.
        assertEquals(56, widget.x);
    }

    @Test
    void screensThatAreNotTrackedAreLeftAlone() {
        class_437 plain = new class_437();
        IconButton onPlain = addButton(plain, 250);
        open(plain).tick(this.client);
        assertEquals(250, onPlain.getX());

        class_465<?> replaced = new class_465<>();
        IconButton onReplaced = addButton(replaced, 250);
        JeiWidgetMover mover = open(replaced);
        // Once a tick sees another current screen, the mover drops this one, so switching back
        // does not move it.
        this.client.field_1755 = plain;
        mover.tick(this.client);
        this.client.field_1755 = replaced;
        mover.tick(this.client);
        assertEquals(250, onReplaced.getX());

        this.config.enabled = false;
        class_465<?> disabled = new class_465<>();
        IconButton onDisabled = addButton(disabled, 250);
        open(disabled).tick(this.client);
        assertEquals(250, onDisabled.getX());
    }

    @Test
    void widgetsWithoutReadableXAreTriedRetryTicksTimes() {
        this.config.retryTicks = 2;
        for (int failedTicks = 1; failedTicks <= 2; failedTicks++) {
            class_465<?> screen = new class_465<>();
            // Its area is never set, so getX throws until updateBounds runs.
            IconButton unplaced = screen.method_37063(new IconButton());
            JeiWidgetMover mover = open(screen);
            for (int tick = 0; tick < failedTicks; tick++) {
                mover.tick(this.client);
            }
            unplaced.updateBounds(new ImmutableRect2i(250, 0, 20, 20));
            mover.tick(this.client);
            // With retryTicks 2, one failed tick still leaves a try that moves the button to 6;
            // after two failed ticks the button is given up and stays at 250.
            assertEquals(failedTicks < 2 ? 6 : 250, unplaced.getX());
        }
    }
}
