// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final Inventory view;
    private boolean cancelled;

    public InventoryClickEvent(final Inventory view) {
        this.view = view;
    }

    /**
     * Gives the clicked Inventory itself, not Bukkit's InventoryView.
     */
    public Inventory getView() {
        return view;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }
}
