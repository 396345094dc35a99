// Stand-in for Bukkit's ItemStack (org.bukkit.inventory.ItemStack): an item type and an amount.
package org.bukkit.inventory;

public class ItemStack {
    private final String type;
    private final int amount;

    public ItemStack(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
