// Stand-in for a Bukkit server's player, played from ConsoleServer's console; it is its own inventory, slot 0 the hand.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ConsolePlayer implements Player, PlayerInventory {

	private final String name;
	private final List<String> permissions;
	private final PrintStream out;
	private final ItemStack[] slots = new ItemStack[36];

	public ConsolePlayer(String name, List<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the listed nodes count here, while Bukkit also grants permission defaults and
		// operator rights.
		return permissions.contains(permission);
	}

	@Override
	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	@Override
	public PlayerInventory getInventory() {
		return this;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = find(items[i].getType());
			if (slot < 0) {
				slot = find(null);
			}
			if (slot < 0) {
				left.put(i, items[i]);
			} else if (slots[slot] == null) {
				slots[slot] = new ItemStack(items[i].getType(), items[i].getAmount());
			} else {
				// Amounts merge into the first stack of that type with no cap, unlike Bukkit,
				// which fills a stack only up to the material's maximum stack size.
				slots[slot].setAmount(slots[slot].getAmount() + items[i].getAmount());
			}
		}
		return left;
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int rest = items[i].getAmount();
			for (int slot = find(items[i].getType()); rest > 0 && slot >= 0; slot = find(items[i].getType())) {
				int taken = Math.min(rest, slots[slot].getAmount());
				rest -= taken;
				slots[slot].setAmount(slots[slot].getAmount() - taken);
				if (slots[slot].getAmount() == 0) {
					slots[slot] = null;
				}
			}
			if (rest > 0) {
				left.put(i, new ItemStack(items[i].getType(), rest));
			}
		}
		return left;
	}

	private int find(Material type) {
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] == null ? type == null : slots[slot].getType() == type) {
				return slot;
			}
		}
		return -1;
	}

	@Override
	public String toString() {
		StringJoiner stacks = new StringJoiner(", ", name + ": ", "");
		for (ItemStack item : slots) {
			if (item != null) {
				stacks.add(item.getType() + " x" + item.getAmount());
			}
		}
		return stacks.toString();
	}
}
