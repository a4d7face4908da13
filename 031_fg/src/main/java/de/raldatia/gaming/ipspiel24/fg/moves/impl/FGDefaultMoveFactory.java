/*
 * Default factory that returns a new, stateless move object on every call, one for cinema and one
 * for football.
 */
package de.raldatia.gaming.ipspiel24.fg.moves.impl;

import de.raldatia.gaming.ipspiel24.fg.moves.FGMove;
import de.raldatia.gaming.ipspiel24.fg.moves.factory.FGMoveFactory;

public final class FGDefaultMoveFactory implements FGMoveFactory {

    @Override
    public FGMove createCinemaMove() {
        return new FGCinemaMove();
    }

    @Override
    public FGMove createFootballMove() {
        return new FGFootballMove();
    }

}
