package de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl;

import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;

/**
 * Keeps no state, so one instance can serve any number of games.
 */
public final class VierConnectsDefaultMoveFactory implements VierConnectsMoveFactory {

    @Override
    public VierConnectsMove createPlaceMarkMove(final boolean cross, final int column) {
        // Each call returns a new move; the column is checked when the move is applied.
        return new VierConnectsPlaceMarkMove(cross, column);
    }

}
