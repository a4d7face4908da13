/*
 * Marker type that fixes the player and state types for this game's moves and adds no members.
 */
package de.raldatia.gaming.ipspiel24.fg.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel24.fg.domain.FGPlayer;
import de.raldatia.gaming.ipspiel24.fg.domain.FGState;

public interface FGMove extends Move<FGPlayer, FGState> {
    // nothing here
}
