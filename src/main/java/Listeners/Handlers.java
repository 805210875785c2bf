/*
 * Ends AFK mode in reaction to player activity. The chat, move and command handlers each read
 * their own config key (CHAT_EVENT, MOVE_EVENT, CMD_EVENT) on every event and, only when it is
 * exactly the lowercase string true, remove an AFK player from Main.syxafk and Afk.delayCommand
 * and send the same title, broadcast and AFK_DISABLED message as /afk leave. Quitting removes the
 * player from both lists regardless of config.
 */
package Listeners;

import Commands.Afk;

import com.jaltenia.afk.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Handlers implements Listener {
	
	Main plugin = Main.getPlugin(Main.class);
	
	Class<Afk> afk = Commands.Afk.getPlugin(Afk.class);
	
	@EventHandler
	    	
	    public void onPlayerChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
	    String name = p.getName();
	        	// equals is case-sensitive, so a value such as True or yes leaves chat from AFK
	        	// players without effect on their state.
	        	if(plugin.getConfig().getString("CHAT_EVENT").equals("true")) {
	        		if(Main.syxafk.contains(p)) {
	        		if(Main.syxafk.contains(p)) {
	        			Main.syxafk.remove(p);
	        			Afk.delayCommand.remove(p);
	        			p.sendTitle(ChatColor.AQUA.toString() + ChatColor.BOLD + "AFK", ChatColor.BLUE + "You are no longer in AFK mode!", 10, 20, 30);
	        			Bukkit.getServer().broadcastMessage(ChatColor.GRAY + name + " is no longer afk!");
	        			String afkdisabled = plugin.getConfig().getString("AFK_DISABLED");
	        			afkdisabled = afkdisabled.replaceAll("&", "§");
	        			p.sendMessage(afkdisabled);
		        	}
	        		if(plugin.getConfig().getString("CHAT_EVENT").equals("false")) {
	        				if(Main.syxafk.contains(p)) {
	        					e.setCancelled(false);
	        		}
	        	}
	        }else {
	        	e.setCancelled(false);
	        }	
	       }
	    }
	
	@EventHandler
	
	public void onPlayerMove(PlayerMoveEvent e) {
		// Bukkit fires this for head turns as well as steps, so with MOVE_EVENT true even looking
		// around ends AFK; the config lookup runs on every such event.
		if(plugin.getConfig().getString("MOVE_EVENT").equals("true")) {
			Player p = e.getPlayer();
			String name = p.getName();
		if(Main.syxafk.contains(p)) {
			Main.syxafk.remove(p);
			Afk.delayCommand.remove(p);
			p.sendTitle(ChatColor.AQUA.toString() + ChatColor.BOLD + "AFK", ChatColor.BLUE + "You are no longer in AFK mode!", 10, 20, 30);
			Bukkit.getServer().broadcastMessage(ChatColor.GRAY + name + " is no longer afk!");
			String afkdisabled = plugin.getConfig().getString("AFK_DISABLED");
			afkdisabled = afkdisabled.replaceAll("&", "§");
			p.sendMessage(afkdisabled);
		}
		if(plugin.getConfig().getString("MOVE_EVENT").equals("false")) {
		if(Main.syxafk.contains(p)) {
			e.setCancelled(false);
		}
		}
	}else {
		e.setCancelled(false);
	}
}
	
	@EventHandler
	
	public void onCommandEvent(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		// This event fires before the command runs, so with CMD_EVENT true, /afk enter from an AFK
		// player first clears them here and then enters AFK again.
		if(plugin.getConfig().getString("CMD_EVENT").equals("true")) {
		if(Main.syxafk.contains(p)) {
			Main.syxafk.remove(p);
			Afk.delayCommand.remove(p);
			p.sendTitle(ChatColor.AQUA.toString() + ChatColor.BOLD + "AFK", ChatColor.BLUE + "You are no longer in AFK mode!", 10, 20, 30);
			Bukkit.getServer().broadcastMessage(ChatColor.GRAY + name + " is no longer afk!");
			String afkdisabled = plugin.getConfig().getString("AFK_DISABLED");
			afkdisabled = afkdisabled.replaceAll("&", "§");
			p.sendMessage(afkdisabled);
		}
		if(plugin.getConfig().getString("CMD_EVENT").equals("false")) 
		if(Main.syxafk.contains(p)) {
			e.setCancelled(false);
		}
		}else {
			e.setCancelled(false);
		}
	}
	
	@EventHandler
	
	public void onPlayerQuit(PlayerQuitEvent e) {
		// Removing on quit keeps the static lists from holding departed players; remove does
		// nothing if they were not listed.
		Main.syxafk.remove(e.getPlayer());
		Afk.delayCommand.remove(e.getPlayer());
	}
}
