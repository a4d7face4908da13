/*
 * Fixes the core move checker's types to Freizeit players, states and moves.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel21.freizeit.moves.FreizeitMove;

public interface FreizeitMoveChecker extends MoveChecker<FreizeitPlayer, FreizeitState, FreizeitMove> {
	
}
