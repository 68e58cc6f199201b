// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

public class Player {
	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	/**
	 * Unlike Bukkit, only granted names count; operator status and permission defaults are
	 * ignored.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String text) {
		System.out.println("[to " + name + "] " + text);
	}
}
