/*
 * Handles the /souls command for players. With no arguments it builds and opens a nine-slot menu
 * explaining souls and showing the sender's own count. The "add" and "default" subcommands let
 * holders of the matching admin permission change an online player's count. Counts go through a
 * SoulsManagement instance, and the chance and ban time shown come from Configuration when the
 * command runs. The menu title is the same red "Souls" string that EventListener matches to cancel
 * clicks, so the two must stay identical.
 */
package me.ralterio.souls;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor  {

    private SoulsManagement soulsManagement = new SoulsManagement();
    private Configuration configuration = new Configuration();
    /**
     * Every branch, including non-player senders and unknown subcommands, reaches the final return
     * true, so Bukkit never prints the usage text. A sender without the admin permission, or with
     * an unrecognised first argument, gets no reply at all.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (command.getName().equalsIgnoreCase("souls")){
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (args.length > 0) {
                    if (args[0].equalsIgnoreCase("add")) {
                        if (player.hasPermission("souls.admin.add")) {
                            if (args.length > 1) {
                                // getPlayer resolves only players who are online now, so an
                                // offline name takes the "doesn't exist" branch even if a stored
                                // count exists for that player.
                                Player target = Bukkit.getServer().getPlayer(args[1]);
                                if (target != null) {
                                    soulsManagement.addSoul(target);
                                    player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Added one soul to player.");
                                } else {
                                    player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "That player doesn't exist!");
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Please insert a player name!");
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("default")) {
                        if (player.hasPermission("souls.admin.default")) {
                            if (args.length > 1) {
                                Player target = Bukkit.getServer().getPlayer(args[1]);
                                if (target != null) {
                                    // Overwrites the stored count with the configured
                                    // startingSouls rather than adding to it.
                                    soulsManagement.setDefault(target);
                                    player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Reset " + ChatColor.WHITE + target.getDisplayName() + ChatColor.GRAY + "'s souls to the default value.");
                                } else {
                                    player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "That player doesn't exist!");
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Please insert a player name!");
                            }
                        }
                    }
                } else {
                    // This title must equal the string checked in EventListener.onMenuClick; that
                    // check is what stops items in this menu from being moved.
                    Inventory gui = Bukkit.getServer().createInventory(player, 9, ChatColor.RED + "Souls");
                    ItemStack book = new ItemStack(Material.BOOK);
                    ItemMeta book_meta = book.getItemMeta();
                    book_meta.setDisplayName(ChatColor.RED + "How do souls work?");
                    ArrayList<String> lore = new ArrayList<>();
                    lore.add("§7Every time you die, you loose a");
                    // Values are read from the configuration each time the menu opens; for
                    // example, soulChance 25 renders as "25% chance".
                    lore.add("§7soul. You have a §f" + configuration.soulChance() + "§7% chance to gain a soul");
                    lore.add("§7by killing monsters & animals. If you die without");
                    lore.add("§7any souls, you're banned for §f" + configuration.soulBanTime() + "§7 minutes.");

                    book_meta.setLore(lore);
                    book.setItemMeta(book_meta);

                    ItemStack skull = new ItemStack(Material.SKELETON_SKULL);
                    ItemMeta skull_meta = book.getItemMeta();
                    skull_meta.setDisplayName(ChatColor.RED + "Souls");
                    ArrayList<String> soulLore = new ArrayList<>();
                    // getSouls writes startingSouls for a player with no entry, so opening the
                    // menu also creates that player's record.
                    soulLore.add("§7You have §f" + soulsManagement.getSouls(player) + "§7 souls.");
                    skull_meta.setLore(soulLore);
                    skull.setItemMeta(skull_meta);
                    // Slot 4 is the middle of the nine-slot row, and the book sits at the left end
                    // in slot 0.
                    gui.setItem(4, skull);
                    gui.setItem(0, book);

                    player.openInventory(gui);
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Only players may execute the /souls command!");
            }
        }
        return true;
    }
}
