/*
 * Common type for this game's moves, binding the core Move interface to VGPlayer and VGState.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;

public interface VGMove extends Move<VGPlayer, VGState> {

}
