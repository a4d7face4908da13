/*
 * Builder contract for the game: hands out player builders, takes each player together with its
 * strategy, swaps the observer factory provider, and builds a game for a given id.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

public interface SspGameBuilder extends GameBuilder {
	SspPlayerBuilder createPlayerBuilder();

	SspGameBuilder addPlayer(SspPlayer player, SspStrategy strategy) throws GameException;

	SspGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

	@Override
	SspGame build(int id) throws GameException, InterruptedException;
}
