package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGame;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaMoveChecker;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaDefaultMoveFactory;

import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of the {@link DilemmaGame}.
 */
final class DilemmaGameImpl extends DefaultGame<DilemmaPlayer, DilemmaState, DilemmaMove, DilemmaStrategy>
implements DilemmaGame {
	
	/**
	 * The move factory.
	 */
	private final DilemmaMoveFactory moveFactory = new DilemmaDefaultMoveFactory();

	/**
	 * Creates a new game with the given data.
	 * 
	 * @param id                        the ID of the game.
	 * @param initialState              the initial state.
	 * @param strategies                a map of all strategies.
	 * @param maxComputationTimePerMove the computation time per move.
	 * @param moveChecker               a move checker.
	 * @param observerFactoryProvider   the observer factory provider.
	 */
	DilemmaGameImpl(final int id, final DilemmaState initialState, final Map<String, DilemmaStrategy> strategies,
			final long maxComputationTimePerMove, final DilemmaMoveChecker moveChecker,
			final ObserverFactoryProvider observerFactoryProvider) throws IllegalArgumentException, InterruptedException {
		// Validation of the arguments and any thrown IllegalArgumentException or
		// InterruptedException come from the DefaultGame constructor.
		super(id, initialState, strategies, maxComputationTimePerMove, moveChecker,
				observerFactoryProvider);
	}

	/**
	 * Always returns the same move.
	 */
	@Override
	public Optional<DilemmaMove> chooseRandomMove(DilemmaPlayer player, DilemmaState state) {
		// Ignores player and state: the fallback move is always the factory's no-move, never
		// silence or confession, and the Optional is never empty.
		return Optional.of(moveFactory.createNoMove());
	}

	@Override
	public String toString() {
		
		// The ID comes first, followed by whatever DefaultGame reports for players and state.
		return String.format("DilemmaGame[id=%d, %s]", getId(), gameToString());
	}

}
