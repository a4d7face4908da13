/*
 * Binds the generic core Game type to the Freizeit player, state, move and strategy types.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;

public interface FreizeitGame extends Game<FreizeitPlayer, FreizeitState, FreizeitMove, FreizeitStrategy> {
	
}
