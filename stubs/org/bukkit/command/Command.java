// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.command;

public abstract class Command {
	private final String label;

	protected Command(String name) {
		label = name;
	}

	public String getLabel() {
		return label;
	}
}
