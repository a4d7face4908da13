/*
 * Collects every ObserverFactory registered through ServiceLoader into a new list, in the loader's
 * order.
 */
package de.raldatia.gaming.core.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Provides the observer factories registered as services.
 */
public final class DefaultObserverFactoryProvider implements ObserverFactoryProvider {

	@Override
	public List<ObserverFactory> getObserverFactories() {
		final var list = new ArrayList<ObserverFactory>();
		// A new loader per call means new factory instances each time, so nothing is shared
		// between games.
		ServiceLoader.load(ObserverFactory.class).iterator().forEachRemaining(list::add);
		return list;
	}

}
