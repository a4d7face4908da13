/*
 * Collects a player's name and payoff table through chainable setters; build then creates the
 * player for a given state and may fail with GameException.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.Map;

public interface FreizeitPlayerBuilder {
	
	FreizeitPlayerBuilder changeName(String name);
	
	FreizeitPlayerBuilder changePossibleOutcomes(Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> possibleOutcomes);
	
	FreizeitPlayer build(FreizeitState state) throws GameException;
	
}
