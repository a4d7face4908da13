/*
 * Move that records the cinema answer for the player who makes it.
 */
package de.raldatia.gaming.ipspiel24.fg.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.fg.domain.FGActivity;
import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;

public class FGCinemaMove extends AbstractFGMove {

    /**
     * Only the player's answer changes and the state is unused; scoring waits for the state's
     * nextTurn once both players have answered.
     */
    @Override
    public void applyTo(final FGState state, final FGPlayer player) throws GameException {
        player.setAnswer(FGActivity.CINEMA);
    }
    @Override
    public String toString() {
        return "Going to Cinema";
    }
}
