/*
 * Entry point for the plugin. On enable it binds the souls command to Commands and registers
 * EventListener, and each of these creates its own SoulsManagement and Configuration; disabling
 * only logs.
 */
package me.ralterio.souls;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Souls extends JavaPlugin {
    @Override
    public void onEnable() {
        System.out.println("[Souls] Loaded!");
        getCommand("souls").setExecutor(new Commands());
        Bukkit.getServer().getPluginManager().registerEvents(new EventListener(), this);
    }

    @Override
    public void onDisable() {
        System.out.println("[Souls] Unloaded!");
    }
}
