/*
 * Binds the generic strategy to this game's player, state and move types.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public interface VGStrategy extends Strategy<VGPlayer, VGState, VGMove> {}
