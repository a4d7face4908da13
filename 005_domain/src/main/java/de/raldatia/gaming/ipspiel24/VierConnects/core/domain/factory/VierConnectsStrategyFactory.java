/*
 * Declares a single-method factory that builds a strategy from a move factory. It can be written
 * as a lambda or loaded as a service.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;

@FunctionalInterface
public interface VierConnectsStrategyFactory {
    VierConnectsStrategy create(VierConnectsMoveFactory moveFactory);
}
