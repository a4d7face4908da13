package de.raldatia.gaming.ipspiel23.c4.moves;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;

/**
 * Base definition of a move performed in the Connect 4 machine.
 */
public interface IC4Move extends Move<IC4Player, IC4State>
		{

		/**
		 * Returns the target position to be filled with a token.
		 *
		 * @return The target position.
		 */
		IC4Position getTargetPosition();

		}
