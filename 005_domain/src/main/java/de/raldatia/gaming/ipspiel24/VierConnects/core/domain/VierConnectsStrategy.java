/*
 * Binds the generic strategy to this game's player, state and move types, adding no members.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

public interface VierConnectsStrategy extends Strategy<VierConnectsPlayer, VierConnectsState, VierConnectsMove> {
}
