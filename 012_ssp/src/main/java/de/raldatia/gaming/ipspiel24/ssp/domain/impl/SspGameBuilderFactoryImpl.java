/*
 * Turns interactive input into a configured two-player Ssp game builder. The constructor asks a
 * strategy factory provider for its strategy factories, creates one strategy from each with a
 * shared move factory and keeps them as the choices offered for every player. createGameBuilder
 * first requests the per-move time limit. It then walks a chain of input providers, one page per
 * player, and turns each page's name, nine outcome values and strategy into a player through
 * requestPlayerData, createPlayer and getStrategy before adding it. An InputProviderException at
 * any step surfaces as a GameException.
 */
package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspGameBuilder;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspGameBuilderFactory;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayerBuilder;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;
import de.raldatia.gaming.ipspiel24.ssp.moves.impl.SspDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * An implementation of the input Ssp game builder factory
 * 
 * This implementation defines the default parameters according to which a user interacts.
 */
public final class SspGameBuilderFactoryImpl implements SspGameBuilderFactory {

    /**
     * Used as both the minimum and the maximum player count, so exactly two players are supported,
     * matching the two pages createGameBuilder requests.
     */
    private static final int NUMBER_OF_PLAYERS = 2;
    /**
     * Bounds in seconds for the time-limit prompt; the validators reject values below 1 or above
     * 3600, and the prompt defaults to 5.
     */
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;
    /**
     * Filled once in the constructor in the order of the provider's list; strategies that are
     * equal by equals collapse into a single entry.
     */
    private final Set<SspStrategy> strategies;

    /**
     * Constructs the default Ssp game builder factory
     */
    public SspGameBuilderFactoryImpl() {
        this(new SspDefaultStrategyFactoryProvider());
    }

    /**
     * Accepts any provider; the public constructor passes the service-loading one. Strategies are
     * created here once and reused by every game builder this factory creates.
     */
    SspGameBuilderFactoryImpl(
            final SspStrategyFactoryProvider strategyFactoryProvider) {
        final SspMoveFactory moveFactory = new SspDefaultMoveFactory();
        final List<SspStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();
        strategies = new LinkedHashSet<>();
        for (final SspStrategyFactory factory : factories) {
            strategies.add(factory.create(moveFactory));
        }
    }

    @Override
    public String getName() {
        return "Ssp";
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
        // Returns a fresh list on each call, so changes made by the caller never reach the stored
        // set.
        return new ArrayList<>(strategies);
    }

    @Override
    public SspGameBuilder createGameBuilder(
            final InputProvider inputProvider) throws GameException {
        try {
            final SspGameBuilder gameBuilder = new SspGameBuilderImpl();
            // The time limit is asked on its own page titled Game properties; the int cast below
            // unboxes the stored value as an Integer.
            final Map<String, Object> gameData = inputProvider.needInteger("maxComputationTimePerMove",
                    "Maximum computation time per move in seconds", Optional.of(5),
                    new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
                    new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE)).requestData("Game properties");
            gameBuilder.changeMaximumComputationTimePerMove(
                    (int) gameData.get("maxComputationTimePerMove"));
            // Each page's provider comes from getNext on the previous provider with that page's
            // answers, so the order is game properties, then player 1, then player 2. Adding
            // player 1 before player 2 makes it the first player of the game.
            final InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
            final Map<String, Object> firstPlayerData = requestPlayerData(firstPlayerInputProvider, "Player 1");
            final SspPlayer firstPlayer = createPlayer(gameBuilder.createPlayerBuilder(), firstPlayerData);
            final SspStrategy firstPlayerStrategy = getStrategy(firstPlayerData);
            gameBuilder.addPlayer(firstPlayer, firstPlayerStrategy);
            final InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
            final Map<String, Object> secondPlayerData = requestPlayerData(secondPlayerInputProvider, "Player 2");
            final SspPlayer secondPlayer = createPlayer(gameBuilder.createPlayerBuilder(), secondPlayerData);
            final SspStrategy secondPlayerStrategy = getStrategy(secondPlayerData);
            gameBuilder.addPlayer(secondPlayer, secondPlayerStrategy);
            return gameBuilder;
        } catch (final InputProviderException e) {
            // Only input failures are wrapped here; a GameException from building or adding a
            // player passes through unchanged.
            throw new GameException(String.format("Creating Ssp game was aborted: %s", e.getMessage()), e);
        }
    }

    /**
     * Requests one player's page: a name checked against a pattern of non-whitespace words
     * separated by whitespace, nine integer outcomes and a strategy chosen from those built in the
     * constructor. The outcome defaults give 1 when the first named choice beats the second, -1
     * when it loses and 0 for equal choices; for example Rock/Scissors defaults to 1 and
     * Rock/Paper to -1.
     */
    private Map<String, Object> requestPlayerData(final InputProvider inputProvider,
            final String title) throws GameException, InputProviderException {
        inputProvider
                .needString("playerName", "Name", Optional.empty(),
                    new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ROCK_ROCK,
                        "Player's outcome on Rock/Rock",
                        Optional.of(0))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ROCK_PAPER,
                        "Player's outcome on Rock/Paper",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ROCK_SCISSORS,
                        "Player's outcome on Rock/Scissors",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_PAPER_ROCK,
                        "Player's outcome on Paper/Rock",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_PAPER_PAPER,
                        "Player's outcome on Paper/Paper",
                        Optional.of(0))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_PAPER_SCISSORS,
                        "Player's outcome on Paper/Scissors",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_SCISSORS_ROCK,
                        "Player's outcome on Scissors/Rock",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_SCISSORS_PAPER,
                        "Player's outcome on Scissors/Paper",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_SCISSORS_SCISSORS,
                        "Player's outcome on Scissors/Scissors",
                        Optional.of(0))
                .needObject("playerStrategy", "Strategy", Optional.empty(), strategies);
        // The answers come back keyed by the field names declared above.
        return inputProvider.requestData(title);
    }

    /**
     * Builds a 3x3 outcome table whose outer key is the first choice in a parameter name and whose
     * inner key is the second, so with the defaults the rock row is ROCK 0.0, PAPER -1.0, SCISSORS
     * 1.0. Each value is unboxed as an Integer and widened to double, and LinkedHashMap keeps the
     * rock, paper, scissors order. The player builder's build may still reject the result with a
     * GameException.
     */
    private SspPlayer createPlayer(final SspPlayerBuilder playerBuilder,
            final Map<String, Object> playerData) throws GameException, InputProviderException {
        final Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> possibleOutcomes = new LinkedHashMap<>();
        final Map<SspPossibleChoice, Double> possibleOutcomesRock = new LinkedHashMap<>();
        possibleOutcomesRock.put(SspPossibleChoice.SPC_ROCK, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_ROCK_ROCK)));
        possibleOutcomesRock.put(SspPossibleChoice.SPC_PAPER, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_ROCK_PAPER)));
        possibleOutcomesRock.put(SspPossibleChoice.SPC_SCISSORS, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_ROCK_SCISSORS)));
        possibleOutcomes.put(SspPossibleChoice.SPC_ROCK, possibleOutcomesRock);
        final Map<SspPossibleChoice, Double> possibleOutcomesPaper = new LinkedHashMap<>();
        possibleOutcomesPaper.put(SspPossibleChoice.SPC_ROCK, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_PAPER_ROCK)));
        possibleOutcomesPaper.put(SspPossibleChoice.SPC_PAPER, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_PAPER_PAPER)));
        possibleOutcomesPaper.put(SspPossibleChoice.SPC_SCISSORS, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_PAPER_SCISSORS)));
        possibleOutcomes.put(SspPossibleChoice.SPC_PAPER, possibleOutcomesPaper);
        final Map<SspPossibleChoice, Double> possibleOutcomesScissors = new LinkedHashMap<>();
        possibleOutcomesScissors.put(SspPossibleChoice.SPC_ROCK, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_SCISSORS_ROCK)));
        possibleOutcomesScissors.put(SspPossibleChoice.SPC_PAPER, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_SCISSORS_PAPER)));
        possibleOutcomesScissors.put(SspPossibleChoice.SPC_SCISSORS, (double) ((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_SCISSORS_SCISSORS)));
        possibleOutcomes.put(SspPossibleChoice.SPC_SCISSORS, possibleOutcomesScissors);
        return playerBuilder
            .changeName((String) playerData.get("playerName"))
            .changePossibleOutcomes(possibleOutcomes)
            .build();
    }

    /**
     * The cast holds because the page offers only objects from the strategies set, whose elements
     * are all SspStrategy.
     */
    private SspStrategy getStrategy(final Map<String, Object> playerData) {
        return (SspStrategy) playerData.get("playerStrategy");
    }
}
