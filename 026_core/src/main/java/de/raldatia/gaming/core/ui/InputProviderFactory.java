package de.raldatia.gaming.core.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Factory interface to create {@link InputProvider}s.
 * <p> Offers an utility method that loads all input provider factories from registered services.
 * @see ServiceLoader
 */
public interface InputProviderFactory {
	InputProvider createInputProvider();

	/**
	 * Creation method for a list of input provider factory instances received by the service loader
	 *
	 * @return the list of all registered input provider factories
	 */
	static List<InputProviderFactory> getInstances() {
		// ServiceLoader.load(Class) looks up providers through the current thread's context class
		// loader.
		ServiceLoader<InputProviderFactory> services = ServiceLoader.load(InputProviderFactory.class);
		List<InputProviderFactory> list = new ArrayList<>();
		// Every registered factory is instantiated here. If none are registered, the list is
		// empty. A provider that fails to load raises ServiceConfigurationError.
		services.iterator().forEachRemaining(list::add);
		return list;
	}
}
