package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.MoveGenerator;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Interface for the implementation for the Ssp {@link SspMove} generator
 * 
 * To generate a move according to the given arguments it is possible to 
 * compute one. However, being the only valid move in the current state at least
 * a new valid move can be generated.
 * 
 * A move generator is able to compute a move without knowing it's strategy.
 * However, it's generated move can be used by a chosen strategy
 */
public interface SspMoveGenerator extends MoveGenerator<SspPlayer, SspState, SspMove> {

}
