/*
 * Binds the generic move generator to this game's player, state and move types, adding no members.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.MoveGenerator;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;

public interface VierConnectsMoveGenerator extends MoveGenerator<VierConnectsPlayer, VierConnectsState, VierConnectsMove> {
}
