package de.raldatia.gaming.core.domain;

import java.util.Map;

/**
 * Creates observers; registered as a service, its observers watch every game.
 */
public interface ObserverFactory {

	default String getName() {
		return getClass().getSimpleName();
	}

	Observer createObserver();

	/**
	 * Parameters are ignored unless an implementation overrides this.
	 */
	default Observer createObserver(Map<String, Object> parameters) {
		return createObserver();
	}
}
