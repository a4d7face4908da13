package de.raldatia.gaming.ipspiel23.ssp.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Default implementation of {@link SspStrategyFactoryProvider}.
 * <p>
 * This implementation uses {@link ServiceLoader} to detect all implementations of
 * {@link SspStrategyFactory} provides by defined Java modules.
 * </p>
 */
public final class SspDefaultStrategyFactoryProvider implements SspStrategyFactoryProvider {
	@Override
	public List<SspStrategyFactory> getStrategyFactories() {
		// A new ServiceLoader on each call creates new factory instances each time. If no provider
		// is found, the list is empty.
		ServiceLoader<SspStrategyFactory> services = ServiceLoader.load(SspStrategyFactory.class);
		List<SspStrategyFactory> list = new ArrayList<>();
		services.iterator().forEachRemaining(list::add);
		return list;
	}

}
