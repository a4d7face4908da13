/*
 * Returns a new instance of the matching move on every call; since moves are equal by class, these
 * instances can be used in place of one another.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;

/**
 * Creates a new move on every call.
 */
public final class DefaultMoveFactory implements MoveFactory {

	@Override
	public Move createRock() {
		return new Rock();
	}

	@Override
	public Move createPaper() {
		return new Paper();
	}

	@Override
	public Move createScissors() {
		return new Scissors();
	}

}
