// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.inventory.Inventory;

public class Player extends Entity {
    /** Kept by the host. */
    public boolean op;
    public boolean online;
    public Inventory open;

    public Player(final String name) {
        super(name);
    }

    /**
     * Hashes the bare name, unlike offline-mode Bukkit's "OfflinePlayer:" prefix.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return getName();
    }

    public Player getPlayer() {
        return this;
    }

    /**
     * Op alone grants every permission, unlike Bukkit's per-node checks.
     */
    public boolean hasPermission(final String permission) {
        return op;
    }

    public void openInventory(final Inventory inventory) {
        open = inventory;
        System.out.println(getName() + " opened " + inventory);
    }

    public void kickPlayer(final String reason) {
        online = false;
        open = null;
        System.out.println(getName() + " was kicked: " + reason);
    }
}
