/*
 * Finds strategy factories through ServiceLoader, such as those the module declaration provides,
 * and returns them in a new list on each call, empty when none are registered.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class FreizeitDefaultStrategyFactoryProvider implements FreizeitStrategyFactoryProvider {
	
	@Override
	public List<FreizeitStrategyFactory> getStrategyFactories() {
		final var services = ServiceLoader.load(FreizeitStrategyFactory.class);
		var list = new ArrayList<FreizeitStrategyFactory>();
		services.iterator().forEachRemaining(list::add);
		return list;
	}
	
}
