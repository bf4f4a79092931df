package net.tortavik.relimes;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for Relimes.
 * Adds cookie taming and bundle delivery to Allays.
 */
public class Relimes implements ModInitializer {
    public static final String MOD_ID = "relimes";
    /**
     * The logger is named after MOD_ID, so this mod's log lines carry that identifier.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Relimes mod initialized!");
        LOGGER.info("Allays can now be tamed with cookies and deliver bundles to players!");
    }
}
