/*
 * Game built on DefaultGame, which receives the id, initial state, strategies keyed by player
 * name, time limit, move checker and observer factory provider unchanged. Its own additions are a
 * chooseRandomMove that yields a head move and a toString that puts the game id in front of
 * gameToString's text.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteGame;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteMoveChecker;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.KopfundZahlundKanteMove;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.impl.DefaultKopfundZahlundKanteMoveFactory;

import java.util.Map;
import java.util.Optional;

final class KopfundZahlundKanteGameImpl extends DefaultGame<KopfundZahlundKantePlayer, KopfundZahlundKanteState, KopfundZahlundKanteMove, KopfundZahlundKanteStrategy> implements KopfundZahlundKanteGame {
	/**
	 * Held per game instance and used only by chooseRandomMove.
	 */
	private final KopfundZahlundKanteMoveFactory moveFactory = new DefaultKopfundZahlundKanteMoveFactory();

	KopfundZahlundKanteGameImpl(int id, KopfundZahlundKanteState initialState, Map<String, KopfundZahlundKanteStrategy> strategies,
			long maxComputationTimePerMove, KopfundZahlundKanteMoveChecker moveChecker,
			ObserverFactoryProvider observerFactoryProvider)
			throws IllegalArgumentException, InterruptedException {
		// The arguments are passed on to DefaultGame in the order they were received.
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker,
				observerFactoryProvider);
	}

	/**
	 * Ignores the player and the state and always offers a head move, so the result is never
	 * empty.
	 */
	@Override
	public Optional<KopfundZahlundKanteMove> chooseRandomMove(KopfundZahlundKantePlayer player, KopfundZahlundKanteState state) {
		return Optional.of(this.moveFactory.createHeadMove());
	}

	@Override
	public String toString() {
		// Produces text such as KopfundZahlundKanteGame[id=3, ...], with the remainder coming from gameToString.
		return String.format("KopfundZahlundKanteGame[id=%d, %s]", getId(), gameToString());
	}
}
