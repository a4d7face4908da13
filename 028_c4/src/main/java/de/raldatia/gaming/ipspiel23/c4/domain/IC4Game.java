/*
 * Specialises the generic Game to this module's player, state, move and strategy types.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

public interface IC4Game extends Game<IC4Player, IC4State, IC4Move, IC4Strategy> {
}
