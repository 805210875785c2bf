/*
 * Handles the /afk command for in-game players. With no arguments it shows help; enter puts the
 * player in the shared Main.syxafk list and in delayCommand, broadcasts the change and sends the
 * AFK_ENABLED config message and a title; leave undoes this with AFK_DISABLED; list reports how
 * many players are AFK; perms lists permission nodes. Each subcommand checks its own permission
 * node first, and Handlers clears the same two static lists when players chat, move, run commands
 * or quit.
 */
package Commands;

import com.jaltenia.afk.Main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Afk implements CommandExecutor {
	
	Main plugin = Main.getPlugin(Main.class);
	/**
	 * Players who entered AFK through this command; while a player is listed, enter will not add
	 * them again. Leave, the Handlers listeners and quitting remove them.
	 */
	public static List<Player> delayCommand = new ArrayList<Player>();
	
	/**
	 * Returns null for any argument; Handlers stores the result.
	 */
	public static Class<Afk> getPlugin(Class<Afk> class1) {
		return null;
	}
	
	String prefix = ChatColor.DARK_AQUA + "SyxAFK " + ChatColor.DARK_GRAY + ChatColor.BOLD + "|| ";
	/**
	 * Field initializers run in order, so plugin on the earlier line is already set when pdf is
	 * read here.
	 */
	String version = ChatColor.WHITE + plugin.pdf.getVersion();
	
	/**
	 * The help page, a subcommand that ran, the "already in AFK mode" path and console senders
	 * return true. Every other path returns false, and Bukkit then shows the command's usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Removes the player from the list after a five second delay
		class Afkcooldown implements Runnable{
			public Player player1 = null;
			public List<Player> delayCommand1 = new ArrayList<Player>();
			
			public void SetPlayer(Player player) {
				player1 = player;
			}
			public void setList(List<Player> list) {
				delayCommand1 = list;
			}
			public List<Player> getList(){
				return delayCommand1;
				}

			/**
			 * Blocks the running thread for 5000 ms, then removes player1 from delayCommand1,
			 * which is a new empty list unless setList was called; any exception, an interrupt
			 * included, skips the removal silently.
			 */
			public void run() {
				try {
				Thread.sleep(5000);
				delayCommand1.remove(player1);
			}
			catch(Exception e) {
				
			}
		}
	}

		// Console senders get an error and true, so Bukkit prints no usage text.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] You must be a player to execute this command! (IN-GAME)");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getLabel().equalsIgnoreCase("afk")) {
			// Without afk.use the denial message is sent and control reaches return false, so the
			// usage text follows it.
			if(args.length == 0) {
				if(!p.hasPermission("afk.use")) {
					p.sendMessage(ChatColor.RED + "[!] You do not have permission!");
				}else {
					
					p.sendMessage(prefix + ChatColor.BLUE + "Info/Help page" + ChatColor.DARK_GRAY + " (1/1)");
					p.sendMessage(ChatColor.AQUA + "/afk enter " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Enables Afk!");
					p.sendMessage(ChatColor.AQUA + "/afk leave " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Disables Afk!");
					p.sendMessage(ChatColor.AQUA + "/afk list " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Shows afk players!");
					p.sendMessage(ChatColor.AQUA + "/afk perms " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Shows list of permissions!");
					p.sendMessage(ChatColor.AQUA + " ");
					p.sendMessage(ChatColor.AQUA + "Plugin Dev: " + ChatColor.WHITE + "Kestrel");
					p.sendMessage(ChatColor.AQUA + "Version: " + version);
					return true;
				}
			}else if(args[0].equalsIgnoreCase("enter")) {
					// A player still in delayCommand skips to the else-if below: if also in
					// Main.syxafk they are told they are already AFK, otherwise the method returns
					// false. Extra arguments, as in /afk enter now, also end in false.
					if(!delayCommand.contains(p)) {
					if(args.length == 1) {
						if(!p.hasPermission("afk.enter")) {
							p.sendMessage(ChatColor.RED + "[!] You do not have permission!");
						}else {
							Main.syxafk.contains(p);
							Main.syxafk.add(p);
							delayCommand.add(p);
							String name = p.getName();
							Bukkit.getServer().broadcastMessage(ChatColor.GRAY + name + " is now afk!");
							String afkenabled = plugin.getConfig().getString("AFK_ENABLED");
							// The & is a plain character in the regex, so every & colour code in
							// the config text becomes the § code the client renders.
							afkenabled = afkenabled.replaceAll("&", "§");
							p.sendMessage(afkenabled);
							// Times are in ticks at 20 per second: 10 fade in, 200 shown (10 s),
							// 900 fade out (45 s).
							p.sendTitle(ChatColor.AQUA.toString() + ChatColor.BOLD + "AFK", ChatColor.RED + "You have entered afk mode!", 10, 200, 900);
							return true;
								}
							}
						}else if(Main.syxafk.contains(p)) {
							p.sendMessage(ChatColor.RED + "[!] You are already in AFK mode!");
				return true;
					}

				
			}else if(args[0].equalsIgnoreCase("leave")) {
				// With CMD_EVENT set to true, the command listener in Handlers has already removed
				// the player before this runs, so the not-in-afk message is shown.
				if(args.length == 1) {
					if(!p.hasPermission("afk.leave")) {
						p.sendMessage(ChatColor.RED + "[!] You do not have permission!");
					}else if(!Main.syxafk.contains(p)) {
						p.sendMessage(ChatColor.RED + "[!] You have to be in afk mode to leave!");
					}else {
						Main.syxafk.remove(p);
						delayCommand.remove(p);
						String name = p.getName();
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + name + " is no longer afk!");
						String afkdisabled = plugin.getConfig().getString("AFK_DISABLED");
						afkdisabled = afkdisabled.replaceAll("&", "§");
						p.sendMessage(afkdisabled);
						p.sendTitle(ChatColor.AQUA.toString() + ChatColor.BOLD + "AFK", ChatColor.BLUE + "You are no longer in AFK mode!", 10, 20, 30);
						return true;
						
							}
						}
					}else if(args[0].equalsIgnoreCase("list")) {
				if(args.length == 1) {
					if(!p.hasPermission("afk.list")) {
						p.sendMessage(ChatColor.RED + "[!] You do not have permission!");
					}else {
						
						// Only the count of Main.syxafk is shown, not the names.
						p.sendMessage(prefix + ChatColor.BLUE + "Players that are afk: " + ChatColor.GRAY + Main.syxafk.size());
						return true;
					}
				}
			}else if(args[0].equalsIgnoreCase("permissions") || args[0].equalsIgnoreCase("perms")) {
				if(args.length == 1) {
					if(!p.hasPermission("afk.permissions")) {
						p.sendMessage(ChatColor.RED + "[!] You do not have permission!");
					}else {
					
				p.sendMessage(prefix + ChatColor.BLUE + "Permissions" + ChatColor.DARK_GRAY + " (1/1)");
				p.sendMessage(ChatColor.AQUA + "afk.use " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Able to use /afk!");
				p.sendMessage(ChatColor.AQUA + "afk.enter " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Able to use /afk enter!");
				p.sendMessage(ChatColor.AQUA + "afk.leave " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Able to use /afk leave!");
				p.sendMessage(ChatColor.AQUA + "afk.permissions " + ChatColor.GRAY + "- " + ChatColor.GRAY + "Able to use /afk perms!");
				return true;
					}
				}
			}
		}
		return false;
	}
	
}
