/*
 * Binds the generic game type to this game's player, state, move and strategy types.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public interface VGGame extends Game<VGPlayer, VGState, VGMove, VGStrategy> {}
