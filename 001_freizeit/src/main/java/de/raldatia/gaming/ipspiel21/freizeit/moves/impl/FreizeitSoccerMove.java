/*
 * Records a soccer answer for the acting player in the game state, in the same way as the cinema
 * move, with equality decided only by the runtime class.
 */
package de.raldatia.gaming.ipspiel21.freizeit.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;

/**
 * Represents an 'soccer' move.
 */
public class FreizeitSoccerMove extends AbstractFreizeitMove {
    
    private static final String SOCCER = "Saying soccer";
    
    @Override
    public void applyTo(FreizeitState state, FreizeitPlayer player) throws GameException {
        // Once both players have stored a move, nextTurn uses this instance to look up the
        // player's outcome against the opponent's move.
        state.setAnswer(player, this);
    }
    
    @Override
    public String toString() {
        return SOCCER;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((SOCCER == null) ? 0 : SOCCER.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        return obj != null && this.getClass() == obj.getClass();
    }
}
