// Stand-in for a player's inventory (org.bukkit.inventory.PlayerInventory): 36 slots, of which 0 to
// 8 are the hotbar. An empty slot holds null.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[36];

    public void clear() {
        Arrays.fill(items, null);
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }
}
