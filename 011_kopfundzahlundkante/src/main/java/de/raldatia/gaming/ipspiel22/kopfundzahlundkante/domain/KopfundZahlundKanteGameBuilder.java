/*
 * Builder contract for this game: a caller gets player builders from it, adds each built player
 * with its strategy, may swap the observer factory provider, then builds the game with a per-move
 * time limit.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

public interface KopfundZahlundKanteGameBuilder extends GameBuilder {

	KopfundZahlundKantePlayerBuilder createPlayerBuilder();

	KopfundZahlundKanteGameBuilder addPlayer(KopfundZahlundKantePlayer player, KopfundZahlundKanteStrategy strategy) throws GameException;

	KopfundZahlundKanteGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

	@Override
	KopfundZahlundKanteGame build(int maxComputationTimePerMove) throws GameException, InterruptedException;

}
