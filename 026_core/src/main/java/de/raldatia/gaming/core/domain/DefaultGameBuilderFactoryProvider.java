/*
 * Loads every GameBuilderFactory registered through ServiceLoader into a new list on each call, in
 * the loader's order.
 */
package de.raldatia.gaming.core.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Provides the game builder factories registered as services.
 */
public class DefaultGameBuilderFactoryProvider {

	public List<GameBuilderFactory> getGameBuilderFactories() {
		final var list = new ArrayList<GameBuilderFactory>();
		// Each call creates a new ServiceLoader, so the factories are instantiated again.
		ServiceLoader.load(GameBuilderFactory.class).iterator().forEachRemaining(list::add);
		return list;
	}

}
