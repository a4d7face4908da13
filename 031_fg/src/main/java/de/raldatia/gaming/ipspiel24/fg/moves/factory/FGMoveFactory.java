/*
 * Creates the two moves a player can make, one per activity.
 */
package de.raldatia.gaming.ipspiel24.fg.moves.factory;

import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;

public interface FGMoveFactory {
    FGMove createCinemaMove();
    FGMove createFootballMove();
}
