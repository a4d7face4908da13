package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

/**
 * Collects two players with their strategies before a game can be built.
 */
public interface FreizeitGameBuilder extends GameBuilder {
	
	/**
	 * creates a player builder that can be initialized and finally be added to
	 * game builder by a call to {@link #addPlayerBuilder(FreizeitPlayerBuilder, FreizeitStrategy)}.
	 * 
	 * @return the new player builder
	 */
	FreizeitPlayerBuilder createPlayerBuilder();
	
	/**
	 * adds another player that is created by  the given player builder to the game builder
	 * 
	 * @param playerBuilder
	 * @throws GameException is thrown if another player is not allowed anymore
	 *             and thus the given builder is ignored
	 */
	FreizeitGameBuilder addPlayerBuilder(FreizeitPlayerBuilder playerBuilder, FreizeitStrategy strategy) throws GameException;
	
	/**
	 * Replaces the provider used to create observers for the built game, and returns this builder
	 * for chaining.
	 */
	FreizeitGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider);
	
	@Override
	FreizeitGame build(int id) throws GameException, InterruptedException;
}
