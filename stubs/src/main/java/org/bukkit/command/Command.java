// Stand-in for the Bukkit API.
package org.bukkit.command;

public class Command {
    private final String name;
    private CommandExecutor executor;

    public Command(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * With no executor this returns false; a Bukkit PluginCommand defaults its executor to the
     * owning plug-in.
     */
    public boolean execute(final CommandSender sender, final String label, final String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
