/*
 * Strategy narrowed to this game's player, state and move types.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;

public interface SspStrategy extends Strategy<SspPlayer, SspState, SspMove> {

}
