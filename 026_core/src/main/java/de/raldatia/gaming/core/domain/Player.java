package de.raldatia.gaming.core.domain;

import java.util.Optional;

/**
 * A player of a game, known by its name.
 *
 * @param <P> the type of the player itself
 */
public interface Player<P extends Player<P>> {

	String getName();

	PlayerState getState();

	/**
	 * Returns the outcome of this player, present once the game has ended for it.
	 */
	Optional<Double> getOutcome();

	/**
	 * Players that keep their state in the game state leave this unsupported; the game changes states through
	 * {@link State#setPlayerState(String, PlayerState)}.
	 */
	default void setState(PlayerState newState) {
		throw new UnsupportedOperationException("setState");
	}

	/**
	 * Unsupported unless the player stores an outcome, as AbstractPlayer does.
	 */
	default void setOutcome(double newOutcome) {
		throw new UnsupportedOperationException("setOutcome");
	}

	default P deepCopy() {
		throw new UnsupportedOperationException("deepCopy");
	}
}
