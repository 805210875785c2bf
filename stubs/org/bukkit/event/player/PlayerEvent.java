// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	private final Player player;
	private boolean cancelled;

	protected PlayerEvent(Player who) {
		player = who;
	}

	public final Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
