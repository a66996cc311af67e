/*
 * Exposes the plugin's settings from a flat file at plugins/Souls/config, built with the bundled
 * "config" resource as input. Each getter reads its key on every call instead of caching it.
 */
package me.ralterio.souls;

import java.io.File;

import me.ralterio.souls.storage.LightningBuilder;
import me.ralterio.souls.storage.internal.FlatFile;

class Configuration {
    private final FlatFile config = LightningBuilder
            .fromFile(new File("plugins/Souls/config"))
            .addInputStreamFromResource("config")
            .createConfig();

    /**
     * Minutes; EventListener multiplies this by 60000 to get the ban expiry.
     */
    int soulBanTime() {
        return config.getInt("soulBanTime");
    }
    int startingSouls() {
        return config.getInt("startingSouls");
    }
    boolean debug() {
        if (config.getBoolean("debug")){
            return true;
        } else if (!config.getBoolean("debug")){
            return false;
        }
        return false;
    }
    /**
     * A percentage, compared against a roll in [0, 100).
     */
    int soulChance() {
        return config.getInt("soulChance");
    }
}
