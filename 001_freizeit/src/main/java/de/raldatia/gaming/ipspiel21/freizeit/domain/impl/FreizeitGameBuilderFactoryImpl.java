/*
 * Turns user input into a configured Freizeit game builder. At construction each strategy factory
 * from the provider is turned into a strategy, all sharing one move factory, and these strategies
 * become the choices offered to each player. createGameBuilder asks first for the time limit, then
 * for player 1, then for player 2, each step's input provider coming from the previous provider
 * and its data. Each player's answers become a payoff table and a strategy handed to the game
 * builder, and an input abort surfaces as GameException.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitGameBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitGameBuilderFactory;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayerBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactory;
import de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.FreizeitCinemaMove;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.FreizeitDefaultMoveFactory;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.FreizeitSoccerMove;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

public final class FreizeitGameBuilderFactoryImpl implements FreizeitGameBuilderFactory {
	
	/**
	 * Minimum and maximum player counts both return this value, so only two-player games are
	 * offered.
	 */
	private static final int NUMBER_OF_PLAYERS = 2;
	/**
	 * Bounds for the per-move time limit in seconds, 1 up to 3600 (60 * 60), enforced by the
	 * validators in createGameBuilder.
	 */
	private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
	private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 60 * 60;
	/**
	 * Keeps the provider's order, and factories that yield equal strategies collapse into one
	 * entry.
	 */
	private final Set<FreizeitStrategy> strategies;
	
	/**
	 * Public no-argument constructor that ServiceLoader uses for the GameBuilderFactory service;
	 * strategies are found through ServiceLoader.
	 */
	public FreizeitGameBuilderFactoryImpl() {
		this(new FreizeitDefaultStrategyFactoryProvider());
	}
	
	/**
	 * Accepts any provider, for example one returning a fixed list; an empty list leaves the
	 * strategy choice with no options.
	 */
	FreizeitGameBuilderFactoryImpl(FreizeitStrategyFactoryProvider strategyFactoryProvider) {
		final FreizeitMoveFactory moveFactory = new FreizeitDefaultMoveFactory();
		List<FreizeitStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();
		this.strategies = new LinkedHashSet<>();
		for (FreizeitStrategyFactory factory : factories) {
			this.strategies.add(factory.create(moveFactory));
		}
	}

	@Override
	public String getName() {
		return "Freizeit";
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
		// Returns a new list on each call, so callers changing it leave the set untouched.
		return new ArrayList<>(strategies);
	}
	
	@Override
	public FreizeitGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
		try {
			// The builder starts with its own default of 5 seconds, which the requested value
			// below replaces.
			final FreizeitGameBuilder gameBuilder = new FreizeitGameBuilderImpl();
			/*
			 * game properties
			 */
			final Map<String, Object> gameData = inputProvider
					 .needInteger("maxComputationTimePerMove", "Maximum computation time per move in seconds", Optional.of(5), new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE), new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE)).requestData("Game properties");
			// The cast assumes needInteger stored an Integer; accepting the default gives a limit
			// of 5 seconds.
			gameBuilder.changeMaximumComputationTimePerMove((int) gameData.get("maxComputationTimePerMove"));
			/*
			 * 1st player
			 */
			final InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
			// Each step's provider is obtained from the previous provider and the data it
			// returned, and player 2 repeats this from player 1's provider, so the three requests
			// must run in this order.
			final Map<String, Object> firstPlayerData = requestPlayer1Data(firstPlayerInputProvider, "Player 1");
			final FreizeitPlayerBuilder firstPlayerBuilder = initPlayerBuilder(gameBuilder.createPlayerBuilder(), firstPlayerData);
			final FreizeitStrategy firstPlayerStrategy = getStrategy(firstPlayerData);
			// This call fills the builder's first slot and the call for player 2 fills the second;
			// a third would throw GameException.
			gameBuilder.addPlayerBuilder(firstPlayerBuilder, firstPlayerStrategy);
			/*
			 * 2nd player
			 */
			final InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
			final Map<String, Object> secondPlayerData = requestPlayer2Data(secondPlayerInputProvider, "Player 2");
			final FreizeitPlayerBuilder secondPlayerBuilder = initPlayerBuilder(gameBuilder.createPlayerBuilder(), secondPlayerData);
			final FreizeitStrategy secondPlayerStrategy = getStrategy(secondPlayerData);
			gameBuilder.addPlayerBuilder(secondPlayerBuilder, secondPlayerStrategy);
			
			return gameBuilder;
		} catch (InputProviderException e) {
			// Any input abort becomes a GameException that keeps the input exception's message and
			// has it as its cause.
			throw new GameException(String.format("Creating Freizeit game was aborted: %s", e.getMessage()), e);
		}
	}
	
	/**
	 * The name pattern needs at least one non-space character and no leading or trailing
	 * whitespace, so "Ann Lee" passes and " Ann" fails. Defaults 2/0/0/1 give player 1 a payoff of
	 * 2 when both choose cinema and 1 when both choose soccer.
	 */
	private Map<String, Object> requestPlayer1Data(InputProvider inputProvider, String title) throws GameException, InputProviderException {
		inputProvider.needString("playerName", "Name", Optional.empty(), new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_CINEMA_CINEMA, "Player's outcome on Cinema/Cinema", Optional.of(2))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_CINEMA_SOCCER, "Player's outcome on Cinema/Soccer", Optional.of(0))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_SOCCER_CINEMA, "Player's outcome on Soccer/Cinema", Optional.of(0))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_SOCCER_SOCCER, "Player's outcome on Soccer/Soccer", Optional.of(1))
				 		.needObject("playerStrategy", "Strategy", Optional.empty(), strategies);
		return inputProvider.requestData(title);
	}
	
	/**
	 * Same fields as player 1 with mirrored defaults 1/0/0/2: 1 when both choose cinema, 2 when
	 * both choose soccer, and 0 for mismatched choices.
	 */
	private Map<String, Object> requestPlayer2Data(InputProvider inputProvider, String title) throws GameException, InputProviderException {
		inputProvider.needString("playerName", "Name", Optional.empty(), new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_CINEMA_CINEMA, "Player's outcome on Cinema/Cinema", Optional.of(1))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_CINEMA_SOCCER, "Player's outcome on Cinema/Soccer", Optional.of(0))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_SOCCER_CINEMA, "Player's outcome on Soccer/Cinema", Optional.of(0))
				 		.needInteger(PARAM_PLAYER_OUTCOME_ON_SOCCER_SOCCER, "Player's outcome on Soccer/Soccer", Optional.of(2))
				 		.needObject("playerStrategy", "Strategy", Optional.empty(), strategies);
		return inputProvider.requestData(title);
	}
	
	/**
	 * Builds a nested map whose outer key is this player's move and whose inner key is the other
	 * player's move. With player 1's defaults the result is {cinema: {cinema: 2.0, soccer: 0.0},
	 * soccer: {cinema: 0.0, soccer: 1.0}}.
	 */
	private FreizeitPlayerBuilder initPlayerBuilder(FreizeitPlayerBuilder playerBuilder, Map<String, Object> playerData) throws GameException, InputProviderException {
		final Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> possibleOutcomes = new LinkedHashMap<>();
		Map<AbstractFreizeitMove, Double> possibleOutcomesCinema = new LinkedHashMap<>();
		// Each value is cast to int, which assumes the provider stored an Integer, and then
		// widened to double.
		possibleOutcomesCinema.put(new FreizeitCinemaMove(), (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_CINEMA_CINEMA)));
		possibleOutcomesCinema.put(new FreizeitSoccerMove(), (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_CINEMA_SOCCER)));
		possibleOutcomes.put(new FreizeitCinemaMove(), possibleOutcomesCinema);
		Map<AbstractFreizeitMove, Double> possibleOutcomesSoccer = new LinkedHashMap<>();
		possibleOutcomesSoccer.put(new FreizeitCinemaMove(), (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_SOCCER_CINEMA)));
		possibleOutcomesSoccer.put(new FreizeitSoccerMove(), (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_SOCCER_SOCCER)));
		possibleOutcomes.put(new FreizeitSoccerMove(), possibleOutcomesSoccer);
		
		return playerBuilder.changeName((String) playerData.get("playerName"))
				.changePossibleOutcomes(possibleOutcomes);
	}
	
	/**
	 * Returns the object picked from the strategies set under playerStrategy, cast back to
	 * FreizeitStrategy.
	 */
	private FreizeitStrategy getStrategy(Map<String, Object> playerData) {
		return (FreizeitStrategy) playerData.get("playerStrategy");
	}

}
