package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Default implementation of {@link KopfundZahlStrategyFactoryProvider}.
 * <p>
 * This implementation uses {@link ServiceLoader} to detect all implementations of
 * {@link KopfundZahlStrategyFactory} provides by defined Java modules.
 * </p>
 */
public final class KopfundZahlDefaultStrategyFactoryProvider implements KopfundZahlStrategyFactoryProvider {
	@Override
	public List<KopfundZahlStrategyFactory> getStrategyFactories() {
		// A new ServiceLoader on each call creates new factory instances each time. If no provider
		// is found, the list is empty.
		ServiceLoader<KopfundZahlStrategyFactory> services = ServiceLoader.load(KopfundZahlStrategyFactory.class);
		List<KopfundZahlStrategyFactory> list = new ArrayList<>();
		// Providers are only instantiated while iterating, so a provider that fails to load
		// surfaces here as a ServiceConfigurationError.
		services.iterator().forEachRemaining(list::add);
		return list;
	}

}
