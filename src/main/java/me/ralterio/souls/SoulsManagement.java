/*
 * Stores each player's soul count in a JSON store named "storage" under plugins/Souls/, keyed by
 * UUID string so counts survive name changes. Only getSouls seeds a missing entry with
 * startingSouls; the other methods write values directly.
 */
package me.ralterio.souls;

import me.ralterio.souls.storage.Json;
import me.ralterio.souls.storage.internal.FlatFile;

import org.bukkit.entity.Player;

class SoulsManagement {

    private final FlatFile storage = new Json("storage", "plugins/Souls/");

    private Configuration configuration = new Configuration();

    /**
     * A read-modify-write on the stored value, so for example 2 becomes 3.
     */
    void addSoul(final Player player) {
        final String playerUUID = player.getUniqueId().toString();

        final int souls = storage.getInt(playerUUID);
        storage.set(playerUUID, souls + 1);
    }

    void removeSoul(final Player player) {
        final String playerUUID = player.getUniqueId().toString();

        final int souls = storage.getInt(playerUUID);
        storage.set(playerUUID, souls - 1);
    }

    void setSouls(final Player player, final Integer souls) {
        final String playerUUID = player.getUniqueId().toString();

        storage.set(playerUUID, souls);
    }

    void setDefault(final Player player) {
        final String playerUUID = player.getUniqueId().toString();

        storage.set(playerUUID, configuration.startingSouls());
    }

    int getSouls(final Player player) {
        final String playerUUID = player.getUniqueId().toString();

        // Returns the stored count, or writes startingSouls and returns it when the UUID has no
        // entry yet.
        return storage.getOrSetDefault(playerUUID, configuration.startingSouls());
    }

}
