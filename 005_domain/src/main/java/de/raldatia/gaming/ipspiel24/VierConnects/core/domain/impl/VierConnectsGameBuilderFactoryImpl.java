/*
 * Describes a two-player VierConnects game and builds a configured game builder from user input.
 * The constructor asks a strategy factory provider for its factories and creates one strategy from
 * each, all sharing one default move factory. createGameBuilder requests board size and time limit
 * first, then each player's data in turn through a chain of input providers, each obtained from
 * the previous one and the data it returned. The second player's colour answer is fixed to the
 * opposite of the first's, and input aborts are rethrown as GameException.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilder;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilderFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayerBuilder;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl.VierConnectsDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

public final class VierConnectsGameBuilderFactoryImpl implements VierConnectsGameBuilderFactory {
    
    /**
     * Minimum and maximum player count both return this value, so only two-player games are
     * offered.
     */
    private static final int NUMBER_OF_PLAYERS = 2;
    /**
     * Accepted input ranges enforced by the validators in createGameBuilder: rows 4 to 16, columns
     * 5 to 16, seconds per move 1 to 3600.
     */
    private static final int MIN_NR_OF_ROWS = 4;
    private static final int MAX_NR_OF_ROWS = 16;
    private static final int MIN_NR_OF_COLUMNS = 5;
    private static final int MAX_NR_OF_COLUMNS = 16;
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;
    
    /**
     * Strategies offered for selection; the LinkedHashSet keeps provider order and holds only one
     * of any equal strategies.
     */
    private final Set<VierConnectsStrategy> strategies;
    
    public VierConnectsGameBuilderFactoryImpl() {
        this(new VierConnectsDefaultStrategyFactoryProvider());
    }
    
    /**
     * A single move factory instance is handed to every strategy factory.
     */
    VierConnectsGameBuilderFactoryImpl(VierConnectsStrategyFactoryProvider strategyFactoryProvider) {
        VierConnectsMoveFactory moveFactory = new VierConnectsDefaultMoveFactory();
        List<VierConnectsStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();
        this.strategies = new LinkedHashSet<>();
        for (VierConnectsStrategyFactory factory : factories) {
            this.strategies.add(factory.create(moveFactory));
        }
    }
    
    @Override
    public String getName() {
        return "VierConnects";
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
        // Returns a new list, so callers cannot alter the offered set through it.
        return new ArrayList<>(this.strategies);
    }
    
    @Override
    public VierConnectsGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
        try {
            VierConnectsGameBuilder gameBuilder = new VierConnectsGameBuilderImpl();
            // Offers defaults of 7 rows, 8 columns and 5 seconds; requestData returns the entered
            // values under the given keys, which the casts below read back as Integer.
            Map<String, Object> gameData = inputProvider.needInteger("nrOfRows", "Number of rows", Optional.of(7), new MinValueValidator(MIN_NR_OF_ROWS), new MaxValueValidator(MAX_NR_OF_ROWS))
                    .needInteger("nrOfColumns", "Number of columns", Optional.of(8), new MinValueValidator(MIN_NR_OF_COLUMNS), new MaxValueValidator(MAX_NR_OF_COLUMNS))
                    .needInteger("maxComputationTimePerMove", "Maximum computation time per move in seconds", Optional.of(5), new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE), new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE))
                    .requestData("Board properties");
            gameBuilder.changeBoardSize((Integer) gameData.get("nrOfRows"), (Integer) gameData.get("nrOfColumns"));
            gameBuilder.changeMaximumComputationTimePerMove((Integer) gameData.get("maxComputationTimePerMove"));
            
            // Each next provider is derived from the previous one and the data it produced, so
            // this order of requests must be kept.
            InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
            Map<String, Object> firstPlayerData = this.requestPlayerData(firstPlayerInputProvider, "Player 1", Optional.empty());
            VierConnectsPlayer firstPlayer = this.createPlayer(gameBuilder.createPlayerBuilder(), firstPlayerData);
            VierConnectsStrategy firstPlayerStrategy = this.getStrategy(firstPlayerData);
            gameBuilder.addPlayer(firstPlayer, firstPlayerStrategy);
            
            InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
            // Passes the negation of the first player's playerUsingCrosses as a fixed value, for
            // example true for player 1 gives false for player 2.
            Map<String, Object> secondPlayerData = this.requestPlayerData(secondPlayerInputProvider, "Player 2", Optional.of(!(Boolean)firstPlayerData.get("playerUsingCrosses")));
            VierConnectsPlayer secondPlayer = this.createPlayer(gameBuilder.createPlayerBuilder(), secondPlayerData);
            VierConnectsStrategy secondPlayerStrategy = this.getStrategy(secondPlayerData);
            gameBuilder.addPlayer(secondPlayer, secondPlayerStrategy);
            
            return gameBuilder;
        } catch (InputProviderException e) {
            throw new GameException(String.format("Creating Vier Connects game was aborted: %s", e.getMessage()), e);
        }
    }
    
    private Map<String, Object> requestPlayerData(InputProvider inputProvider, String title, Optional<Boolean> usingCrosses) throws GameException, InputProviderException {
        // The name pattern needs at least one non-space character and allows whitespace only
        // between words, so "Red Team" passes while " Red" or "Red " fails; the colour question is
        // shown as "Uses Red" but stored under playerUsingCrosses.
        inputProvider.needString("playerName", "Name", Optional.empty(), new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
                .needBoolean("playerUsingCrosses", "Uses Red", Optional.of(true))
                .needObject("playerStrategy", "Strategy", Optional.empty(), this.strategies);
        // When a value is given, the colour question is fixed to it instead of being answered
        // freely.
        if (usingCrosses.isPresent()) {
            inputProvider.fixedBoolean("playerUsingCrosses", usingCrosses.get());
        }
        return inputProvider.requestData(title);
    }
    
    private VierConnectsPlayer createPlayer(VierConnectsPlayerBuilder playerBuilder, Map<String, Object> playerData) throws GameException, InputProviderException {
        // Name and colour come straight from the entered player data before build() creates the
        // player.
        return playerBuilder
                .changeName((String) playerData.get("playerName"))
                .changeUsingCrosses((Boolean) playerData.get("playerUsingCrosses"))
                .build();
    }
    
    private VierConnectsStrategy getStrategy(Map<String, Object> playerData) {
        // The object was chosen from this.strategies offered in requestPlayerData, which is what
        // the cast to VierConnectsStrategy relies on.
        return (VierConnectsStrategy) playerData.get("playerStrategy");
    }
    
}
