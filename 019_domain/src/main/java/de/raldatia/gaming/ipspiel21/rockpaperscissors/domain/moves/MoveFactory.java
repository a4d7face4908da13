package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;

/**
 * Creates the moves of the game.
 */
public interface MoveFactory {

	Move createRock();

	Move createPaper();

	Move createScissors();

}
