package de.raldatia.gaming.ipspiel23.c4.strategies;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;

/**
 * Definition of a strategy utilized by a virtual player i.e. an entity that is controlled by a computer.
 */
public interface IC4Strategy extends Strategy<IC4Player, IC4State, IC4Move>
		{
		}
