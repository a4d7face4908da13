/*
 * Specialises the generic MoveChecker to this module's player, state and move types.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.MoveChecker;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;

public interface IC4MoveChecker extends MoveChecker<IC4Player, IC4State, IC4Move> {
}
