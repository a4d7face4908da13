/*
 * Asks through an InputProvider for the game settings and then for two players, and turns the
 * answers into a VGGameBuilder. The input providers form a chain: each getNext call takes the data
 * just gathered, so the game data leads to player 1's form and player 1's data leads to player
 * 2's. Player 2's colour is fixed to the opposite of player 1's, so the builder receives one red
 * and one yellow player. Strategies are created once in the constructor and offered in each player
 * form.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGameBuilder;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGGameBuilderFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VGDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Offers VierGewinnt, two players on a board of 6 rows and 7 columns; player 2 takes the colour player 1 leaves.
 */
public final class VGGameBuilderFactoryImpl implements VGGameBuilderFactory {

	/**
	 * Serves as both the minimum and the maximum, so a game has exactly two players.
	 */
	private static final int NUMBER_OF_PLAYERS = 2;
	/**
	 * Bounds in seconds for the time per move, enforced by the validators in createGameBuilder.
	 */
	private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
	private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;

	/**
	 * LinkedHashSet keeps the factories' order and drops a strategy equal to one already present.
	 */
	private final Set<VGStrategy> strategies = new LinkedHashSet<>();

	public VGGameBuilderFactoryImpl() {
		// One move factory is shared by all the strategies created here.
		final VGMoveFactory moveFactory = new VGDefaultMoveFactory();
		for (final VGStrategyFactory factory : new VGDefaultStrategyFactoryProvider().getStrategyFactories()) {
			this.strategies.add(factory.create(moveFactory));
		}
	}

	@Override
	public String getName() {
		return "VierGewinnt";
	}

	@Override
	public int getMinimumNumberOfPlayers() {
		return NUMBER_OF_PLAYERS;
	}

	@Override
	public int getMaximumNumberOfPlayers() {
		return NUMBER_OF_PLAYERS;
	}

	@Override
	public List<? extends Strategy<?, ?, ?>> getStrategies() {
		// A copy, so callers cannot change the strategies on offer.
		return new ArrayList<>(this.strategies);
	}

	@Override
	public VGGameBuilder createGameBuilder(final InputProvider inputProvider) throws GameException {
		try {
			final VGGameBuilder gameBuilder = new VGGameBuilderImpl();
			// Defaults to 5 seconds; a value outside 1 to 3600 fails the validators.
			final Map<String, Object> gameData = inputProvider.needInteger("maxComputationTimePerMove",
					"Maximum computation time per move in seconds", Optional.of(5),
					new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
					new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE)).requestData("Game properties");
			gameBuilder.changeMaximumComputationTimePerMove((Integer) gameData.get("maxComputationTimePerMove"));

			final InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
			final Map<String, Object> firstPlayerData = requestPlayerData(firstPlayerInputProvider, "Player 1", Optional.empty());
			addPlayer(gameBuilder, firstPlayerData);

			// Player 2's provider comes from player 1's and takes player 1's answers.
			final InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
			// If player 1 picks red (true), player 2 is fixed to false, that is yellow; this is
			// why addPlayer never sees two players of one colour here.
			addPlayer(gameBuilder, requestPlayerData(secondPlayerInputProvider, "Player 2",
					Optional.of(!(Boolean) firstPlayerData.get(PARAM_PLAYER_USING_RED_CHIPS))));
			return gameBuilder;
		} catch (final InputProviderException e) {
			throw new GameException(String.format("Creating VierGewinnt game was aborted: %s", e.getMessage()), e);
		}
	}

	private Map<String, Object> requestPlayerData(final InputProvider inputProvider, final String title,
			final Optional<Boolean> usingRedChips) throws InputProviderException {
		// The pattern takes words of non-space characters separated by whitespace: a b passes,
		// while an empty name or one with leading or trailing spaces fails.
		inputProvider.needString("playerName", "Name", Optional.empty(), new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
				.needBoolean(PARAM_PLAYER_USING_RED_CHIPS, "Uses red tokens", Optional.of(true))
				.needObject("playerStrategy", "Strategy", Optional.empty(), this.strategies);
		// Only player 2 gets a fixed colour; player 1 chooses, with red as the default.
		if (usingRedChips.isPresent()) {
			inputProvider.fixedBoolean(PARAM_PLAYER_USING_RED_CHIPS, usingRedChips.get());
		}
		return inputProvider.requestData(title);
	}

	/**
	 * The casts follow the types requested in requestPlayerData: the name as String, the colour as
	 * Boolean and the chosen strategy as VGStrategy.
	 */
	private static void addPlayer(final VGGameBuilder gameBuilder, final Map<String, Object> playerData) throws GameException {
		gameBuilder.addPlayer(gameBuilder.createPlayerBuilder()
				.changeName((String) playerData.get("playerName"))
				.changeUsingRedChips((Boolean) playerData.get(PARAM_PLAYER_USING_RED_CHIPS))
				.build(), (VGStrategy) playerData.get("playerStrategy"));
	}
}
