/*
 * A single board cell that knows its board and position and holds an optional occupying player.
 * The player is set through a try method with a force flag, and the cell reaches its neighbours by
 * C4Direction.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.Stateful;

import java.util.Optional;

public interface IC4Field extends Stateful {
    IC4Board getBoard();

    IC4Position getBoardPosition();
    
    Optional<IC4Player> getOccupyingPlayer();
    boolean trySetOccupyingPlayer(final IC4Player player, final boolean force);
    
    boolean hasNeighbor(final C4Direction direction);
    IC4Field getNeighbor(final C4Direction direction);
    Optional<IC4Field> tryGetNeighbor(final C4Direction direction);

    IC4Field deepCopy();
}
