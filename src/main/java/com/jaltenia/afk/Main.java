/*
 * Plugin entry point: onEnable registers Afk as executor of the afk command and Handlers as
 * listener, then writes the config; the static syxafk list is the AFK state both share.
 */
package com.jaltenia.afk;

import Commands.Afk;

import Listeners.Handlers;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public PluginDescriptionFile pdf = this.getDescription();
	
	public static List<Player> syxafk = new ArrayList<Player>();
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[!] SyxAFK Loaded Successfully! " + pdf.getVersion());
		getCommand("afk").setExecutor(new Afk());
		Bukkit.getServer().getPluginManager().registerEvents(new Handlers() , this);
		loadConfig();
	}

	public void loadConfig() {
		// Together with saveConfig this writes defaults from the bundled config.yml into the saved
		// file, adding missing keys.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
