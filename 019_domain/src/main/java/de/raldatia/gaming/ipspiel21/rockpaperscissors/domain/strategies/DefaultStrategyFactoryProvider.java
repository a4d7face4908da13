/*
 * Collects every StrategyFactory registered for Java's ServiceLoader into a new list. Each call
 * runs a fresh load, and the list is empty when no implementation is registered.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public class DefaultStrategyFactoryProvider implements StrategyFactoryProvider {

	@Override
	public List<StrategyFactory> getStrategyFactories() {
		final ServiceLoader<StrategyFactory> services = ServiceLoader.load(StrategyFactory.class);
		final List<StrategyFactory> list = new ArrayList<>();
		// ServiceLoader instantiates providers lazily while iterating, so draining the iterator
		// here creates each registered factory.
		services.iterator().forEachRemaining(list::add);
		return list;
	}

}
