/*
 * Hands out a fresh soccer or cinema move on each call; because moves compare by class, new
 * instances still match the keys of a player's outcome table.
 */
package de.raldatia.gaming.ipspiel21.freizeit.moves.impl;

import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

/**
 * Default implementation of {@link FreizeitMoveFactory}.
 */
public final class FreizeitDefaultMoveFactory implements FreizeitMoveFactory {
    
    @Override
    public FreizeitMove createSoccerMove() {
        return new FreizeitSoccerMove();
    }
    
    @Override
    public FreizeitMove createCinemaMove() {
        return new FreizeitCinemaMove();
    }
    
}
