package de.raldatia.gaming.ipspiel21.freizeit.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;

/**
 * Common parent interface of all {@link FreizeitMove}s. This interface type can be used
 * to call the method {@link #applyTo(GameState, Player)} on any possible Move.
 */
public interface FreizeitMove extends Move<FreizeitPlayer, FreizeitState> {

}
