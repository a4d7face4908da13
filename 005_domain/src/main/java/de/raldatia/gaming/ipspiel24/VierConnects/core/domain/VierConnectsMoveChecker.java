/*
 * Binds the generic move checker to this game's player, state and move types, adding no members.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

public interface VierConnectsMoveChecker extends MoveChecker<VierConnectsPlayer, VierConnectsState, VierConnectsMove> {
}
