/*
 * Binds the framework game type to this game's player, state, move and strategy types.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel23.ssp.moves.SspMove;

public interface SspGame extends Game<SspPlayer, SspState, SspMove, SspStrategy> {

}
