// Stand-in for Bukkit's ServicesManager: one provider for each service class, such as an economy.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	/** Null when no provider of the service is registered. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T provider = service.cast(providers.get(service));
		return provider == null ? null : new RegisteredServiceProvider<T>(provider);
	}
}
