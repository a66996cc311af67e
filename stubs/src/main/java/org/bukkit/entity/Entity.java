// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    public Player killer;

    public Entity(final String name) {
        super(name);
    }

    public Player getKiller() {
        return killer;
    }
}
