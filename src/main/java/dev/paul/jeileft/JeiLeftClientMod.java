package dev.paul.jeileft;

import dev.paul.jeileft.config.JeiLeftConfig;

import net.fabricmc.api.ClientModInitializer;

public final class JeiLeftClientMod implements ClientModInitializer {
    public static final String MOD_ID = "jei_left";

    @Override
    public void onInitializeClient() {
        // Loading also rewrites the config file, filling in defaults and clamped values.
        JeiLeftConfig.load();
    }
}
