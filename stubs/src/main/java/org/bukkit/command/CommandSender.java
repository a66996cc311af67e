// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
    private final String name;

    public CommandSender(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints "[to name]" lines to standard output instead of chat.
     */
    public void sendMessage(final String message) {
        System.out.println("[to " + name + "] " + message);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + "}";
    }
}
