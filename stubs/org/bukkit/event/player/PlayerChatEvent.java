// Stand-in for the server's Bukkit API, not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
	public PlayerChatEvent(Player player) {
		super(player);
	}
}
