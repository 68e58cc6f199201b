/*
 * Hides a fixed set of server-information and operator commands from players. onEnable registers
 * the class as its own listener and writes the default config to disk. From then on, every command
 * a player types passes through the preprocess handler before the server runs it. The handler
 * reduces the message to its lowercase first word and compares it with each listed string. For a
 * player without zmp.bypass, a match cancels the command and sends one denial line. No state is
 * kept between events, and the saved config is not read by this class.
 */
package com.zenvetor;

import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class is both the plugin and the listener, so registerEvents(this, this) passes the same
 * object in both roles.
 */
public class Main 
extends JavaPlugin
implements Listener {
	
	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
		// copyDefaults(true) fills keys missing from the loaded config with the defaults, and
		// saveConfig then writes the merged result to the plugin's data folder.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	
	/**
	 * Nothing is held open, so shutdown needs no cleanup.
	 */
	@Override
	public void onDisable() {
	}
	
	// Blocks these commands, in any case or with arguments, for players without the bypass permission
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent evt) {
		// Each check sees a copy holding the message's first word in lower case, so "/PL" or "/pl x"
		// is caught, and the copy's cancel goes to the typed event. Checks run independently,
		// but a message can equal only one string, so a player gets at most one reply.
		PlayerCommandPreprocessEvent typed = evt;
		// Locale.ENGLISH keeps lowercasing the same on every host; under a Turkish default locale,
		// "/PLUGINS" would turn into a dotless-i form that matches nothing. Example: "/Plugins
		// list" splits to ["/plugins", "list"], leaving "/plugins". An empty message leaves "",
		// which matches no check.
		evt = new PlayerCommandPreprocessEvent(typed.getPlayer(), typed.getMessage().toLowerCase(Locale.ENGLISH).split(" ")[0]);
		// Because && short-circuits, the permission lookup runs only when the word matches.
		if ((evt.getMessage()).equals("/?") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/me") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/ver") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		// A first word holds no space, so "/ver" above catches this.
		if ((evt.getMessage()).equals("/ver *") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/version") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/pl") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/plugman") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/about") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/help") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		// Namespaced forms are compared as whole strings, so a prefixed alias is blocked only when
		// it is listed here in full.
		if ((evt.getMessage()).equals("/bukkit:help") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/bukkit:ver") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/bukkit:kill") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/bukkit:?") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/kill") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/op") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/plugins") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/seee") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		if ((evt.getMessage()).equals("/minecraft:op") && !(evt.getPlayer()).hasPermission("zmp.bypass")) {
			evt.setCancelled(true);
			evt.getPlayer().sendMessage("§8[§6ZHide§8]§eYou Do not have permissions to do that!");
		}
		// The copy is not the event the server acts on, so its cancel flag must be carried over
		// here. The OR also keeps a cancellation set by an earlier listener. Example: "/PL x"
		// becomes "/pl", the copy is cancelled, and the typed command is then cancelled.
		typed.setCancelled(typed.isCancelled() || evt.isCancelled());
	}


}
