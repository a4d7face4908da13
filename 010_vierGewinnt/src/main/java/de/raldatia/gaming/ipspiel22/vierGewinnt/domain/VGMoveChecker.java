/*
 * Binds the generic move checker to this game's player, state and move types.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;

public interface VGMoveChecker extends MoveChecker<VGPlayer, VGState, VGMove> {}
