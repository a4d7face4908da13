package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Interface for the implementation for a Ssp strategy. 
 * 
 * This interface assegns a possible selected strategy for his Ssp player throughout the whole match
 */
public interface SspStrategy extends Strategy<SspPlayer, SspState, SspMove> {

}
