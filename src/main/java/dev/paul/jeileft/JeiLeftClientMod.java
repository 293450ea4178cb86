/*
 * Client entry point: builds one JeiWidgetMover from the loaded config and feeds it two events,
 * each screen initialization so it can start tracking that screen, and the end of each client tick
 * so it can retry moving the screen's JEI widgets.
 */
package dev.paul.jeileft;

import dev.paul.jeileft.config.JeiLeftConfig;
import dev.paul.jeileft.move.JeiWidgetMover;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public final class JeiLeftClientMod implements ClientModInitializer {
    public static final String MOD_ID = "jei_left";

    @Override
    public void onInitializeClient() {
        // Loading also rewrites a readable config file, filling in defaults and clamped values.
        JeiWidgetMover mover = new JeiWidgetMover(JeiLeftConfig.load());
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> mover.onScreenInit(screen));
        ClientTickEvents.END_CLIENT_TICK.register(mover::tick);
    }
}
