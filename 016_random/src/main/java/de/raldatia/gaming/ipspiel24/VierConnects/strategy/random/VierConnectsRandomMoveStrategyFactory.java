/*
 * Supplies the random-move strategy by wrapping the given move factory in a new
 * VierConnectsRandomMoveStrategy on each create call.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.strategy.random;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;

public final class VierConnectsRandomMoveStrategyFactory implements VierConnectsStrategyFactory{
    @Override
    public VierConnectsStrategy create(VierConnectsMoveFactory moveFactory) {
        // Each call builds a separate strategy instance, so callers never share one.
        return new VierConnectsRandomMoveStrategy(moveFactory);
    }
}
