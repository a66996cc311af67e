// Stand-in for the Bukkit API.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(final Server server) {
        Bukkit.server = server;
    }

    /**
     * Returns the server itself rather than a PluginManager.
     */
    public static Server getPluginManager() {
        return server;
    }

    public static BanList getBanList(final BanList.Type type) {
        return server.getBanList(type);
    }
}
