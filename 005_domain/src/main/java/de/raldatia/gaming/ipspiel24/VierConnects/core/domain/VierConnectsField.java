/*
 * Declares one board square that knows its board, position and state. It can reach its neighbour
 * in a given direction and change its state, which may fail with a GameException.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.GameException;

public interface VierConnectsField {
    VierConnectsBoard getBoard();

    VierConnectsPosition getPosition();

    VierConnectsFieldState getState();

    boolean hasNeighbour(VierConnectsDirection direction);

    VierConnectsField getNeighbour(VierConnectsDirection direction) throws IllegalArgumentException;

    void changeState(VierConnectsFieldState state) throws GameException;

}
