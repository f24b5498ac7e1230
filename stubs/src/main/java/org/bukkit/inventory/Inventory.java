// Part of the stand-in for a Minecraft server and the Bukkit API (stubs/, see README).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.StringJoiner;

public class Inventory {
    private final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    // Each item goes into the first empty slot; those that find none are returned by their index.
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) {
                leftOver.put(i, items[i]);
            } else {
                contents[slot] = items[i];
            }
        }
        return leftOver;
    }

    public void setContents(ItemStack[] items) {
        clear();
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    @Override
    public String toString() {
        StringJoiner slots = new StringJoiner(", ", "", "").setEmptyValue("empty");
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null) {
                slots.add(i + " " + contents[i]);
            }
        }
        return slots.toString();
    }
}
