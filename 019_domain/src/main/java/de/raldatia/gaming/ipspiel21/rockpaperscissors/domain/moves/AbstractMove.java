package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;

/**
 * Base of the moves: applying one sets it as the player's move. Moves are equal by their class.
 */
public abstract class AbstractMove implements Move {

	protected AbstractMove() {
	}

	@Override
	public void applyTo(final State state, final Player player) throws GameException {
		player.setMove(this);
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality is by exact class, so any Rock finds the Rock entry of an outcome table.
		// hashCode follows the class to match.
		return obj != null && getClass() == obj.getClass();
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

}
