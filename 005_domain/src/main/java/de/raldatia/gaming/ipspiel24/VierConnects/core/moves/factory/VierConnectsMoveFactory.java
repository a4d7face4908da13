package de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory;

import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

/**
 * Creates the moves of VierConnects.
 */
public interface VierConnectsMoveFactory {

    /**
     * Creates a move dropping a cross, or else a nought, into the given column.
     */
    VierConnectsMove createPlaceMarkMove(boolean cross, int column);
}
