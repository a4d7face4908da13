package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.Map;

public interface FreizeitPlayer extends Player {
	
	/**
	 * returns all possible outcomes of this player: the outer key is this player's move,
	 * the inner key is the other player's move, the value is this player's outcome.
	 *
	 * @return the outcomes of this player for every move combination
	 */
	Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> getPossibleOutcomes();
	
	/**
	 * Creates a copy of this player that is bound to the given state.
	 */
	FreizeitPlayer deepCopy(FreizeitState state);
}
