/*
 * Fixes the core strategy's types to Freizeit players, states and moves.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;

public interface FreizeitStrategy extends Strategy<FreizeitPlayer, FreizeitState, FreizeitMove> {
	
}
