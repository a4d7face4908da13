/*
 * Marks observers for this game, adding nothing to Observer.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.Observer;

public interface VierConnectsObserver extends Observer {
}
