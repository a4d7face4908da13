/*
 * A move that sets the acting player's side to HEADS and ignores the state argument. If the player
 * already chose a side, chooseSide throws an IllegalStateException, and that exception passes out
 * of applyTo.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfSide;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfState;

public class MuenzwurfHeadsMove extends AbstractMuenzwurfMove {

    public MuenzwurfHeadsMove() {
    }

    @Override
    public void applyTo(final MuenzwurfState state, final MuenzwurfPlayer player) throws GameException {
        player.chooseSide(MuenzwurfSide.HEADS);
    }

    @Override
    public String toString() {
        return "Choosing Heads";
    }

}
