package de.raldatia.gaming.core.domain;

/**
 * Builds games with the settings given to it.
 */
public interface GameBuilder {

	/**
	 * Returns a builder so settings can be chained before build.
	 */
	GameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove);

	/**
	 * Builds a new game with the given id.
	 */
	Game<?, ?, ?, ?> build(int id) throws GameException, InterruptedException;
}
