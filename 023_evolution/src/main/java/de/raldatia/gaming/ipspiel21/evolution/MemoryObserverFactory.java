/*
 * Hands every caller the same shared MemoryObserver instead of a new observer.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.ObserverFactory;

public final class MemoryObserverFactory implements ObserverFactory {
	
	@Override
	public Observer createObserver() {
		return MemoryObserver.INSTANCE;
	}
}
