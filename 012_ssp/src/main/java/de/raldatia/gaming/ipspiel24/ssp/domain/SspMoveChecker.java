package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Interface for the implementation for the Ssp {@link SspMove} checker
 * 
 * To evaluate whether a move was valid or not according to a given {@link SspState}
 * and the corresponding {@link SspPlayer} you can use a checker that decides this question for you.
 */
public interface SspMoveChecker extends MoveChecker<SspPlayer, SspState, SspMove> {

    
}
