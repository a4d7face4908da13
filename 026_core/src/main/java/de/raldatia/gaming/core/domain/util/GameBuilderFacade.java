package de.raldatia.gaming.core.domain.util;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.util.ChainedInputProvider;
import de.raldatia.gaming.core.ui.util.NonInteractiveInputProvider;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Utility class for the creation of {@link GameBuilder GameBuilders}
 */
public final class GameBuilderFacade {
	/**
	 * Not instantiable; the class offers static helpers only.
	 */
	private GameBuilderFacade() {
	}

	/**
	 * Creates a {@code GameBuilder} of an expected type.
	 * <p>If the list of {@link GameBuilderFactory GameBuilderFactories} doesn't contain a single {@code GameBuilderFactory}, {@link Optional#empty()}
	 * is returned. Elsewise, the first of the factories in the list is used to create the {@code GameBuilder}.
	 * If a desired {@link Strategy} is given as a parameter, it will be used for the automatic playing players, elsewise
	 * the first strategy the factory has to offer is used (if neither is given due to a factory offering no strategies,
	 * {@code Optional#empty()} is returned).
	 *
	 * @param type                      the type of {@link GameBuilder} that is expected as the result.
	 * @param gameBuilderFactories      the {@code GameBuilderFactories} the factory to use is taken from.
	 * @param strategy                  the desired strategy that is to be used.
	 * @param maxComputationTimePerMove the maximum computation time per move passed to the game builder.
	 * @param <GB>                      the expected type of the resulting {@code GameBuilder}
	 * @param <GBF>                     the type of the used {@code GameBuilderFactory}
	 * @param <P>                       the type of the {@code Player}
	 * @param <S>                       the type of the {@code State}
	 * @param <M>                       the type of the {@code Move}
	 * @param <ST>                      the type of the {@code Strategy}
	 * @return an empty {@code Optional} if either no {@code GameBuilderFactory} is given or no strategy is available, else
	 * an {@code Optional} containing the resulting {@code GameBuilder}.
	 * @throws InputProviderException      if an input provider fails during the creation of the {@code GameBuilder}.
	 * @throws GameException               if the factory fails to create the {@code GameBuilder}.
	 * @throws ClassCastException          if the created {@code GameBuilder} cannot be cast to the given type.
	 */
	public static <GB extends GameBuilder,
		GBF extends GameBuilderFactory,
		P extends Player<P>,
		S extends State<P, S>,
		M extends Move<P, S>,
		ST extends Strategy<P, S, M>> Optional<GB> createGameBuilder(Class<GB> type, Iterable<GBF> gameBuilderFactories, Optional<ST> strategy,
																	 int maxComputationTimePerMove) throws InputProviderException, GameException {
		// Only the first factory is used and any further factories are ignored. An empty iterable
		// yields an empty result.
		Iterator<GBF> gbfIter = gameBuilderFactories.iterator();
		if (!gbfIter.hasNext()) {
			return Optional.empty();
		}
		GBF gameBuilderFactory = gbfIter.next();
		ST gameStrategy;
		if (strategy.isPresent()) {
			// An explicitly given strategy takes priority over the factory's own strategies.
			gameStrategy = strategy.orElseThrow();
		} else {
			// Unchecked cast. The factory's strategies are taken to be of type ST without a check
			// at this point.
			List<ST> strategies = (List<ST>) gameBuilderFactory.getStrategies();
			if (strategies.isEmpty()) {
				return Optional.empty();
			}
			// The factory's first offered strategy is used for every automatic player.
			gameStrategy = strategies.get(0);
		}
		return Optional.of(createGame(type, gameBuilderFactory, gameStrategy, maxComputationTimePerMove));
	}

	/**
	 * Creates the {@code GameBuilder} using a chain of non-interactive input providers: one per player (for the
	 * minimum number of players), each with a numeric name and the given strategy, followed by the game's provider.
	 *
	 * @param <GB>                      the expected type of the resulting {@code GameBuilder}
	 * @param <GBF>                     the type of the used {@code GameBuilderFactory}
	 * @param <P>                       the type of the {@code Player}
	 * @param <S>                       the type of the {@code State}
	 * @param <M>                       the type of the {@code Move}
	 * @param <ST>                      the type of the given {@code Strategy} to auto-play with
	 * @param type                      the type of {@link GameBuilder} that is expected as the result.
	 * @param gameBuilderFactory        the factory used to create the {@code GameBuilder}.
	 * @param strategy                  the strategy used by all players.
	 * @param maxComputationTimePerMove the maximum computation time per move passed to the game builder.
	 * @return the resulting {@code GameBuilder}.
	 * @throws InputProviderException      if an input provider fails during the creation of the {@code GameBuilder}.
	 * @throws GameException               if the factory fails to create the {@code GameBuilder}.
	 * @throws ClassCastException          if the created {@code GameBuilder} cannot be cast to the given type.
	 */
	private static <GB extends GameBuilder, GBF extends GameBuilderFactory, P extends Player<P>, S extends State<P, S>, M extends Move<P, S>, ST extends Strategy<P, S, M>> GB createGame(Class<GB> type, GBF gameBuilderFactory, ST strategy, int maxComputationTimePerMove) throws InputProviderException, GameException {
		// Providers are built from the highest player number down, and each new one chains to the
		// one built before it. With a minimum of 3 players they are built as 3, 2, 1, and the
		// chain runs 1 -> 2 -> 3.
		InputProvider playerInputProvider = null;
		// If the factory reports zero or fewer players, the loop does not run and this stays null.
		for (int nextPlayerId = gameBuilderFactory.getMinimumNumberOfPlayers(); nextPlayerId > 0; nextPlayerId--) {
			// Local copy so the lambda below captures an effectively final variable.
			InputProvider lastPlayerProvider = playerInputProvider;
			playerInputProvider = lastPlayerProvider == null ? new NonInteractiveInputProvider()
				: new ChainedInputProvider(new NonInteractiveInputProvider(), lastDataSet -> lastPlayerProvider);
			// Players are named by number, for example "1", "2" and "3" for three players.
			playerInputProvider.fixedString("playerName", Integer.toString(nextPlayerId));
			playerInputProvider.fixedObject("playerStrategy", strategy);
		}
		// Effectively final copy for the lambda below. It is null when no player providers were
		// built.
		InputProvider firstPlayerProvider = playerInputProvider;
		// The game's provider heads the chain, and its successor is player 1's provider.
		InputProvider gameInputProvider = firstPlayerProvider == null ? new NonInteractiveInputProvider()
			: new ChainedInputProvider(new NonInteractiveInputProvider(), lastDataSet -> firstPlayerProvider);
		// Only the game-level provider gets the time limit. Players get only name and strategy.
		gameInputProvider.fixedInteger("maxComputationTimePerMove", maxComputationTimePerMove);
		// type.cast throws ClassCastException if the builder is not a GB. A null builder passes
		// through unchanged.
		return type.cast(gameBuilderFactory.createGameBuilder(gameInputProvider));
	}
}
