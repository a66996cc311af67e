/*
 * Drives the soul count from server events. Players lose a soul on each death and are banned by
 * name for a while if they die with none left. Killers of any entity may gain a soul at a
 * configured percentage, and joining only makes sure a stored count exists. Clicks in the /souls
 * menu are cancelled by matching its title.
 */
package me.ralterio.souls;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventListener implements Listener {

    private SoulsManagement soulsManagement = new SoulsManagement();
    private Configuration configuration = new Configuration();
    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // Matches by view title alone, so any inventory with exactly this title is locked, not
        // only the menu Commands opens.
        if (e.getView().getTitle().equals(ChatColor.RED + "Souls")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDeath(final PlayerDeathEvent e) {
        // The result is discarded; the call only seeds a missing entry with startingSouls.
        soulsManagement.getSouls(e.getEntity());
        if (configuration.debug()) {
            e.getEntity().sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Event registered properly for " + e.getEntity());
        }
        // With startingSouls 1, the first death drops the count to 0 and reports "0 souls left".
        // The next death finds 0 and schedules the ban, and the ban does not reset the count.
        if (soulsManagement.getSouls(e.getEntity()) == 0) {
            // soulBanTime is in minutes, e.g. 30 * 60000 = 1,800,000 ms.
            final Date date = new Date(System.currentTimeMillis() + (configuration.soulBanTime() * 60000L));
            final String bumper = StringUtils.repeat("\n", 25);
            // Ban and kick one second later, after the death has been processed
            Bukkit.getPluginManager().getPlugin("Souls").getServer().getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("Souls"),
                    new Runnable() {
                        // The expiry date was fixed at the death, so the ban lasts soulBanTime
                        // minutes from the death rather than from this delayed run.
                        public void run() {
                            Bukkit.getBanList(BanList.Type.NAME).addBan(e.getEntity().getName(), bumper + ChatColor.RED + "You've been banned on death for " + ChatColor.GRAY + configuration.soulBanTime() + " minutes" + ChatColor.RED + "." + bumper, date, null);
                            e.getEntity().kickPlayer(ChatColor.RED + "You've been banned on death for " + ChatColor.GRAY + configuration.soulBanTime() + " minutes" + ChatColor.RED + ".");
                        }}, 20L);
        } else if (soulsManagement.getSouls(e.getEntity()) > 0) {
            soulsManagement.removeSoul(e.getEntity());
            e.getEntity().sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "You now have " + ChatColor.WHITE + soulsManagement.getSouls(e.getEntity()) + ChatColor.GRAY + " souls left.");
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        soulsManagement.getSouls(e.getPlayer());
        if (configuration.debug()) {
            e.getPlayer().sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "Event registered properly for " + e.getPlayer());
        }
    }

    @EventHandler
    public void onKill(EntityDeathEvent e) {
        // PlayerDeathEvent extends EntityDeathEvent, so killing another player also rolls for a
        // soul.
        Entity killer = e.getEntity().getKiller();
        if (killer instanceof Player) {
            // Math.random returns a value in [0, 1), so chance lies in [0, 100). With soulChance
            // 25, about a quarter of kills succeed; 100 always succeeds.
            double chance = Math.random() * 100;
            if(chance <= configuration.soulChance()) {
                soulsManagement.addSoul(((Player) killer).getPlayer());
                killer.sendMessage(ChatColor.RED + "Souls> " + ChatColor.GRAY + "You absorb the soul of the mob you've killed.");
            }
        }
    }
}
