/*
 * Publishes the game to the framework and turns interactive input into a configured game builder.
 * Strategies are created once, when the factory is constructed, from whatever strategy factories
 * the provider returns. createGameBuilder then asks for game properties and for each player's data
 * in turn. Each answer set is turned into a player, and the chosen strategy object is taken
 * straight from the answers. Both are added to a fresh builder. The input providers are chained,
 * so each prompt's provider is derived from the previous provider and its answers; the steps must
 * run in this order.
 */
package de.raldatia.gaming.ipspiel23.ssp.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.core.ui.type.validator.Validator;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspGameBuilder;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspGameBuilderFactory;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspPlayerBuilder;
import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes.SspAnswer;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;
import de.raldatia.gaming.ipspiel23.ssp.moves.impl.SspDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

public final class SspGameBuilderFactoryImpl implements SspGameBuilderFactory {
	/**
	 * Used as both the minimum and the maximum, so a game always has exactly two players.
	 */
	private static final int NUMBER_OF_PLAYERS = 2;

	/**
	 * Lower and upper bounds, in seconds, that the validators accept for the per-move time limit;
	 * the prompt's default of 5 lies inside them.
	 */
	private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;

	private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;

	/**
	 * Strategy instances offered as choices for every player of every builder this factory
	 * creates. If both players pick the same entry, they share one object. The LinkedHashSet keeps
	 * the provider's order and drops entries that are equal to one already added.
	 */
	private final Set<SspStrategy> strategies;

	/**
	 * Creates an instance of this class.
	 */
	public SspGameBuilderFactoryImpl() {
		// The default provider looks up strategy factories through ServiceLoader.
		this(new SspDefaultStrategyFactoryProvider());
	}

	/**
	 * Accepts any provider, so a fixed list of strategy factories can replace the service lookup.
	 * Every factory receives the same move factory instance.
	 */
	SspGameBuilderFactoryImpl(SspStrategyFactoryProvider strategyFactoryProvider) {
		SspMoveFactory moveFactory = new SspDefaultMoveFactory();
		
		List<SspStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();

		strategies = new LinkedHashSet<>();
		for (SspStrategyFactory factory : factories) {
			strategies.add(factory.create(moveFactory));
		}
	}

	@Override
	public String getName() {
		return "dwSsp";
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
		// Returns a new list on each call, so changes to it do not reach the internal set.
		return new ArrayList<>(strategies);
	}

	@Override
	public SspGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
		try {
			SspGameBuilder gameBuilder = new SspGameBuilderImpl();

			// Values outside 1 to 3600 are rejected by the validators. The answer is read back as
			// an Integer under the same key.
			Map<String, Object> gameData = inputProvider.needInteger(
						"maxComputationTimePerMove",
						"Maximum computation time per move in seconds",
						Optional.of(5),
						new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
						new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE)
					)
					.requestData("Game properties");

			gameBuilder.changeMaximumComputationTimePerMove((Integer) gameData.get("maxComputationTimePerMove"));

			// Player #1
			InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
			// Player 1's prompt runs on the provider obtained from the game-property answers.
			Map<String, Object> firstPlayerData = requestPlayerData(firstPlayerInputProvider, "Player 1");
			SspPlayer firstPlayer = createPlayer(gameBuilder.createPlayerBuilder(), firstPlayerData);
			SspStrategy firstPlayerStrategy = getStrategy(firstPlayerData);
			gameBuilder.addPlayer(firstPlayer, firstPlayerStrategy);

			// Player #2
			InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
			// Player 2's provider comes from player 1's provider and answers, which keeps the
			// prompts in sequence.
			Map<String, Object> secondPlayerData = requestPlayerData(secondPlayerInputProvider, "Player 2");
			SspPlayer secondPlayer = createPlayer(gameBuilder.createPlayerBuilder(), secondPlayerData);
			SspStrategy secondPlayerStrategy = getStrategy(secondPlayerData);
			gameBuilder.addPlayer(secondPlayer, secondPlayerStrategy);

			return gameBuilder;
		} catch (InputProviderException e) {
			// Only input failures are wrapped here; a GameException from the builder, such as a
			// third player, passes through unchanged.
			throw new GameException(String.format("Creating Ssp game was aborted: %s", e.getMessage()), e);
		}
	}

	private Map<String, Object> requestPlayerData(InputProvider inputProvider, String title)
			throws GameException, InputProviderException {

		// The name must be one or more non-blank words separated by whitespace, with no leading or
		// trailing whitespace. The outcome defaults give 0 for equal answers and 1 for
		// Stone/Scissors, Paper/Stone and Scissors/Paper. Every other pair defaults to -1. The
		// strategy has no default and must be chosen from the strategies set.
		inputProvider.needString(
					"playerName",
					"Name",
					Optional.empty(),
					new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*"))
				)
				// Outcome on combination Stone/Stone
				.needInteger(
						PARAM_PLAYER_OUTCOME_STONE_STONE,
						"Player's outcome on Stone/Stone",
						Optional.of(0)
				)
				// Outcome on combination Stone/Scissors
				.needInteger(
						PARAM_PLAYER_OUTCOME_STONE_SCISSORS,
						"Player's outcome on Stone/Scissors",
						Optional.of(1)
				)
				// Outcome on combination Stone/Paper
				.needInteger(
						PARAM_PLAYER_OUTCOME_STONE_PAPER,
						"Player's outcome on Stone/Paper",
						Optional.of(-1)
				)
				// Outcome on combination Paper/Paper
				.needInteger(
						PARAM_PLAYER_OUTCOME_PAPER_PAPER,
						"Player's outcome on Paper/Paper",
						Optional.of(0)
				)
				// Outcome on combination Paper/Scissors
				.needInteger(
						PARAM_PLAYER_OUTCOME_PAPER_SCISSORS,
						"Player's outcome on Paper/Scissors",
						Optional.of(-1)
				)
				// Outcome on combination Paper/Stone
				.needInteger(
						PARAM_PLAYER_OUTCOME_PAPER_STONE,
						"Player's outcome on Paper/Stone",
						Optional.of(1)
				)
				// Outcome on combination Scissors/Paper
				.needInteger(
						PARAM_PLAYER_OUTCOME_SCISSORS_PAPER,
						"Player's outcome on Scissors/Paper",
						Optional.of(1)
				)
				// Outcome on combination Scissors/Stone
				.needInteger(
						PARAM_PLAYER_OUTCOME_SCISSORS_STONE,
						"Player's outcome on Scissors/Stone",
						Optional.of(-1)
				)
				// Outcome on combination Scissors/Scissors
				.needInteger(
						PARAM_PLAYER_OUTCOME_SCISSORS_SCISSORS,
						"Player's outcome on Scissors/Scissors",
						Optional.of(0)
				)
				// Strategy
				.needObject("playerStrategy", "Strategy", Optional.empty(), strategies);

		// All requested values come back in one map keyed by the names given above.
		return inputProvider.requestData(title);
	}

	private SspPlayer createPlayer(SspPlayerBuilder playerBuilder, Map<String, Object> playerData)
			throws GameException, InputProviderException {
		// Builds a nested table in which the first answer of a pair is the outer key and the
		// second answer is the inner key, with each integer widened to a double. With the
		// defaults, possibleOutcomes.get(STONE).get(PAPER) is -1.0 and get(SCISSORS).get(PAPER) is
		// 1.0. Each value is cast to Integer, so the map must hold the integers requested in
		// requestPlayerData.
		Map<SspAnswer, Map<SspAnswer, Double>> possibleOutcomes = new LinkedHashMap<>();
		
		Map<SspAnswer, Double> possibleOutcomesStone = new LinkedHashMap<>();
		possibleOutcomesStone.put(SspAnswer.PAPER, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_STONE_PAPER)).doubleValue());
		possibleOutcomesStone.put(SspAnswer.STONE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_STONE_STONE)).doubleValue());
		possibleOutcomesStone.put(SspAnswer.SCISSORS, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_STONE_SCISSORS)).doubleValue());
		possibleOutcomes.put(SspAnswer.STONE, possibleOutcomesStone);
		
		Map<SspAnswer, Double> possibleOutcomesPaper = new LinkedHashMap<>();
		possibleOutcomesPaper.put(SspAnswer.PAPER, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_PAPER_PAPER)).doubleValue());
		possibleOutcomesPaper.put(SspAnswer.STONE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_PAPER_STONE)).doubleValue());
		possibleOutcomesPaper.put(SspAnswer.SCISSORS, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_PAPER_SCISSORS)).doubleValue());
		possibleOutcomes.put(SspAnswer.PAPER, possibleOutcomesPaper);
		
		Map<SspAnswer, Double> possibleOutcomesScissors = new LinkedHashMap<>();
		possibleOutcomesScissors.put(SspAnswer.STONE, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_SCISSORS_STONE)).doubleValue());
		possibleOutcomesScissors.put(SspAnswer.PAPER, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_SCISSORS_PAPER)).doubleValue());
		possibleOutcomesScissors.put(SspAnswer.SCISSORS, ((Integer) playerData
				.get(PARAM_PLAYER_OUTCOME_SCISSORS_SCISSORS)).doubleValue());
		possibleOutcomes.put(SspAnswer.SCISSORS, possibleOutcomesScissors);
		
		// Name and outcomes are set on a builder obtained from the game builder; build may reject
		// the configuration with a GameException.
		return playerBuilder.changeName((String) playerData.get("playerName"))
				.changePossibleOutcomes(possibleOutcomes)
				.build();
	}

	private SspStrategy getStrategy(Map<String, Object> playerData) {
		// The value is the strategy object selected from the strategies set, not a name, so it can
		// be cast directly.
		return (SspStrategy) playerData.get("playerStrategy");
	}
}
