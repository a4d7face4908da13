package de.raldatia.gaming.core.domain;

import java.util.List;

/**
 * Provides the factories of the observers that a game attaches.
 */
public interface ObserverFactoryProvider {
	/**
	 * DefaultGame's constructor creates one observer from each factory.
	 */
	List<ObserverFactory> getObserverFactories();
}
