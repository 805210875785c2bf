// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	public PlayerCommandPreprocessEvent(Player player) {
		super(player);
	}
}
