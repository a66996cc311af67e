// Stand-in for the Bukkit server (see README): a console host for the one plug-in whose
// plugin.yml is on the classpath. It is also the plug-in manager and the scheduler.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, String> description = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final BanList names = new BanList();
    private final JavaPlugin plugin;
    private long tick;

    /** Reads plugin.yml (name, main class, commands), creates the main class and enables it. */
    public Server() throws IOException, ReflectiveOperationException {
        Bukkit.setServer(this);
        String section = "";
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            for (final String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                final String key = line.trim().replaceFirst(":.*", "");
                if (!line.startsWith(" ")) {
                    section = key;
                    description.put(key, line.replaceFirst("[^:]*:", "").trim());
                } else if (section.equals("commands") && line.matches("  \\S.*")) {
                    commands.put(key, new Command(key));
                }
            }
        }
        plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Carries out one console line (see README); false once the server stops. */
    public boolean run(final String line) {
        final String[] words = line.trim().split(" +");
        final String name = words.length > 1 ? words[1] : "";
        final Player player = getPlayer(name);
        if (words[0].startsWith("/")) {
            command(new CommandSender("CONSOLE"), words);
        } else if (name.startsWith("/") && getPlayer(words[0]) != null) {
            command(getPlayer(words[0]), Arrays.copyOfRange(words, 1, words.length));
        } else if (words[0].equals("stop")) {
            stop();
            return false;
        } else if (words[0].equals("wait")) {
            // Time moves only on wait lines; a Bukkit server advances its ticks on its own, about
            // 20 a second.
            tick += Long.parseLong(name);
            for (final Runnable task : new ArrayList<>(tasks.keySet())) {
                if (tasks.get(task) <= tick) {
                    tasks.remove(task);
                    task.run();
                }
            }
        } else if (words[0].equals("op")) {
            players.computeIfAbsent(name, Player::new).op = true;
        } else if (words[0].equals("join") && names.getReason(name) != null) {
            System.out.println(name + " may not join: " + names.getReason(name).trim());
        } else if (words[0].equals("join")) {
            players.computeIfAbsent(name, Player::new).online = true;
            System.out.println(name + " joined the game");
            callEvent(new PlayerJoinEvent(getPlayer(name)));
        } else if (player != null && words[0].equals("die")) {
            callEvent(new PlayerDeathEvent(player));
        } else if (player != null && words[0].equals("kill")) {
            final Entity mob = new Entity("mob");
            mob.killer = player;
            callEvent(new EntityDeathEvent(mob));
        } else if (player != null && player.open != null && words[0].equals("click")) {
            final InventoryClickEvent event = new InventoryClickEvent(player.open);
            callEvent(event);
            System.out.println(name + " clicked slot " + words[2] + " of " + player.open.getTitle() + ": "
                    + (event.isCancelled() ? "cancelled" : "allowed"));
        } else {
            System.out.println("Not understood: " + line);
        }
        return true;
    }

    private void command(final CommandSender sender, final String[] words) {
        final String label = words[0].substring(1);
        if (commands.containsKey(label)) {
            commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } else {
            System.out.println("Unknown command: " + label);
        }
    }

    /**
     * A handler's exception propagates and skips the remaining handlers, whereas Bukkit logs it
     * and calls the rest. Handlers also run in registration order, with no priorities.
     */
    public void callEvent(final Object event) {
        for (final Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (final ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    /**
     * Only public methods are scanned and the owner is ignored; Bukkit also finds a listener's
     * non-public handlers and refuses a plug-in that is not enabled.
     */
    public void registerEvents(final Listener listener, final JavaPlugin owner) {
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    /** The task runs once the console's "wait" lines have let that many ticks pass. */
    public void scheduleSyncDelayedTask(final JavaPlugin owner, final Runnable task, final long delay) {
        // No task id is returned, and a Runnable scheduled again replaces its pending run; Bukkit
        // returns an id and runs both.
        tasks.put(task, tick + delay);
    }

    /** Null for a name that is not online. */
    public Player getPlayer(final String name) {
        final Player player = players.get(name);
        return player != null && player.online ? player : null;
    }

    public Inventory createInventory(final Player owner, final int size, final String title) {
        return new Inventory(size, title);
    }

    /**
     * The server also acts as plug-in manager and scheduler, where Bukkit has separate
     * PluginManager and BukkitScheduler objects.
     */
    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public JavaPlugin getPlugin(final String name) {
        return name.equals(description.get("name")) ? plugin : null;
    }

    /** Null for a command that plugin.yml does not declare. */
    public Command getPluginCommand(final String name) {
        return commands.get(name);
    }

    /**
     * The type is ignored, and every type gives the same list.
     */
    public BanList getBanList(final BanList.Type type) {
        return names;
    }

    /** Reads console lines until "stop" or the end of input. */
    public static void main(final String[] args) throws Exception {
        final Server server = new Server();
        final Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) {
            try {
                if (!server.run(in.nextLine())) {
                    return;
                }
            } catch (final RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
