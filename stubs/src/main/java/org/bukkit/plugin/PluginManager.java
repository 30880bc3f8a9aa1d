// Stand-in for Bukkit's PluginManager: loads, enables and finds plug-ins, registers their
// listeners and calls events on them.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Entry<Method, Listener>> handlers = new ArrayList<Entry<Method, Listener>>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Loads a plug-in from its jar or classes folder: reads its plugin.yml, creates its main class
	 * in a class loader over the file, and hands it the server, its description and the data
	 * folder plugins/<name>.
	 */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Class<?> main = loader.loadClass(description.getMain());
		JavaPlugin.loading(main);
		JavaPlugin plugin = (JavaPlugin) main.newInstance();
		plugin.init(server, description, new File("plugins", description.getName()));
		addPlugin(description.getName(), plugin);
		for (Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			server.addCommand(new Command(command.getKey(), (String) command.getValue().get("usage"), plugin));
		}
		return plugin;
	}

	public void addPlugin(String name, Plugin plugin) {
		plugins.put(name, plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<Method, Listener>(method, listener));
			}
		}
		handlers.sort(Comparator.comparing((Entry<Method, Listener> handler) -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	/** Runs the handlers of the event in priority order, skipping ignoreCancelled ones once it is cancelled. */
	public void callEvent(Event event) {
		for (Entry<Method, Listener> handler : handlers) {
			Method method = handler.getKey();
			if (method.getParameterTypes()[0].isInstance(event)
					&& !(event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					method.invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
