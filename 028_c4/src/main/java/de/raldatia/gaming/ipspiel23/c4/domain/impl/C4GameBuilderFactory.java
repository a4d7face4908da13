/*
 * Builds a Connect N game builder by asking an InputProvider for the settings in a chain of dialog
 * steps. The constructor turns each strategy factory from the provider into a strategy, and all of
 * them share one move factory; the resulting strategy set is offered to every player.
 * createGameBuilder first asks for the player count and the time limit, then runs addPlayer once
 * per player. Each step's input provider comes from getNext on the previous provider, given the
 * previous data set, and is carried through ByRef holders. It then asks for the board size and the
 * solution length, checks them against one shared C4BoardLimits, and turns any
 * InputProviderException into a GameException.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4GameBuilder;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4GameBuilderFactory;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.validation.C4BoardLimits;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.validation.C4BoardValidator;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.validation.C4BoardValidatorInfo;
import de.raldatia.gaming.ipspiel23.c4.moves.impl.C4DefaultMoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.C4DefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactoryProvider;
import de.raldatia.gaming.ipspiel23.c4.utils.ByRef;
import de.raldatia.gaming.ipspiel23.c4.utils.MakeRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * <p>
 * An implementation of {@link IC4GameBuilderFactory} that creates Connect N
 * games ({@code 2 <= N <= 1,073,741,823}).
 */
public final class C4GameBuilderFactory implements IC4GameBuilderFactory {
    
    /**
     * Bounds in seconds for the time-per-move prompt; the default of 5 offered there lies inside
     * 1..3600.
     */
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;
    
    /**
     * A HashSet, so strategies that compare equal are kept once and the iteration order is
     * unspecified.
     */
    private final Set<IC4Strategy> strategies;
    
    /**
     * <p>
     * Creates a new instance with {@link C4DefaultStrategyFactoryProvider}.
     * </p>
     */
    public C4GameBuilderFactory() {
        this(new C4DefaultStrategyFactoryProvider());
    }
    
    /**
     * <p>
     * Creates a new instance with a specific
     * {@link IC4StrategyFactoryProvider} implementation.
     * </p>
     *
     * @param strategyFactoryProvider
     *            The provider of the supported strategies
     */
    public C4GameBuilderFactory(
            final IC4StrategyFactoryProvider strategyFactoryProvider) {
        // One move factory instance is handed to every strategy created below.
        final var moveFactory = new C4DefaultMoveFactory();
        
        final var factories = strategyFactoryProvider.getStrategyFactories();
        this.strategies = new HashSet<>();
        // Each factory is asked once, so the set holds at most one strategy per factory.
        for (final IC4StrategyFactory factory : factories) {
            final var strategy = factory.create(moveFactory);
            this.strategies.add(strategy);
        }
    }
    
    @Override
    public String getName() {
        return "Connect 2 <= N <= 1,073,741,823";
    }
    
    /**
     * Two players: the contests play every count from the minimum to the maximum, and the board
     * view and the memory observer handle two players.
     */
    @Override
    public int getMinimumNumberOfPlayers() {
        // The minimum and maximum are both 2, so the player-count validators in createGameBuilder
        // accept only the value 2.
        return 2;
    }
    
    @Override
    public int getMaximumNumberOfPlayers() {
        return 2;
    }
    
    @Override
    public List<? extends Strategy<?, ?, ?>> getStrategies() {
        // Returns a fresh list on each call, so changes to it never reach the strategy set.
        return new ArrayList<>(this.strategies);
    }
    
    @Override
    public IC4GameBuilder createGameBuilder(
            final InputProvider inputProvider) throws GameException {
        // Assigned inside the try; because the catch always rethrows, the return below only sees
        // an assigned builder.
        final IC4GameBuilder gameBuilder;
        try {
            gameBuilder = new C4GameBuilder();
            
            // One dialog collects both values. The bounds come from the player-count getters and
            // the time constants, so, for example, 0 players or 3601 seconds fail validation.
            var dataSet = inputProvider
                    .needInteger("playerCount", "Number of players",
                            Optional.of(2),
                            new MinValueValidator(
                                    this.getMinimumNumberOfPlayers()),
                            new MaxValueValidator(
                                    this.getMaximumNumberOfPlayers()))
                    .needInteger("maxComputationTimePerMove",
                            "Maximum computation time per move in seconds",
                            Optional.of(5),
                            new MinValueValidator(
                                    MIN_MAX_COMPUTATION_TIME_PER_MOVE),
                            new MaxValueValidator(
                                    MAX_MAX_COMPUTATION_TIME_PER_MOVE))
                    .requestData("Game properties");
            
            // The data set holds Objects, and the (int) cast unboxes an Integer, so any other
            // stored type would throw ClassCastException.
            final int maxComputationTime = (int) dataSet
                    .get("maxComputationTimePerMove");
            gameBuilder.changeMaximumComputationTimePerMove(maxComputationTime);
            
            final int playerCount = (int) dataSet.get("playerCount");
            
            // The holders let addPlayer replace the current provider and data set, so each
            // player's dialog follows from the previous one. After the loop they hold the last
            // player's step, and the board dialog continues from there.
            final var inputProviderRef = MakeRef.of(inputProvider);
            final var dataSetRef = MakeRef.of(dataSet);
            for (int i = 0; i < playerCount; i++) {
                this.addPlayer(inputProviderRef, dataSetRef, gameBuilder);
            }
            
            // Starts from the player count and the defaults of 6 rows, 7 columns and 4 in a row,
            // which match the prompt defaults below. All three validators get this same object,
            // and each one's lambda writes its own value into it.
            final var sharedValidationState = new C4BoardLimits(playerCount, 6,
                    7, 4);
            
            final var rowCountValidator = new C4BoardValidator(
                    sharedValidationState,
                    context -> context.getState()
                            .setRowCount(context.getValue()),
                    C4BoardValidatorInfo.ROW_COUNT);
            
            final var columnCountValidator = new C4BoardValidator(
                    sharedValidationState,
                    context -> context.getState()
                            .setColumnCount(context.getValue()),
                    C4BoardValidatorInfo.COLUMN_COUNT);
            
            final var solutionSizeValidator = new C4BoardValidator(
                    sharedValidationState,
                    context -> context.getState()
                            .setSolutionSize(context.getValue()),
                    C4BoardValidatorInfo.SOLUTION_SIZE);
            
            // The board dialog is chained after the last player dialog, not after the first
            // game-properties dialog.
            final var boardInputProvider = inputProviderRef.getValue()
                    .getNext(dataSetRef.getValue());
            dataSet = boardInputProvider
                    .needInteger("boardRows", "Number of rows", Optional.of(6),
                            rowCountValidator)
                    .needInteger("boardColumns", "Number of columns",
                            Optional.of(7), columnCountValidator)
                    .needInteger("requiredSolutionSize",
                            "Number of consecutive pieces required to win",
                            Optional.of(4), solutionSizeValidator)
                    .requestData("Board properties");
            // Checks the stored rows, columns and solution size together once all three are
            // entered, before anything is written into the builder.
            sharedValidationState.assertIsValid();
            
            // The values are read back from the returned data set, not from the shared limits
            // object.
            gameBuilder
                    .changeBoardRows((int) dataSet.get("boardRows"))
                    .changeBoardColumns((int) dataSet.get("boardColumns"))
                    .changeRequiredSolutionSize(
                            (int) dataSet.get("requiredSolutionSize"));
        } catch (InputProviderException e) {
            // Keeps the original exception as the cause and its message in the text.
            throw new GameException(
                    String.format("Creating the Connect N game was aborted: %s",
                            e.getMessage()),
                    e);
        }
        
        return gameBuilder;
    }
    
    /**
     * Creates a player builder, titles its dialog with the builder's token (token 1 gives "Player
     * 1"), asks for a name and a strategy, builds the player and adds it with that strategy to the
     * game builder.
     */
    private void addPlayer(final ByRef<InputProvider> inputProvider,
            final ByRef<Map<String, Object>> lastDataSet,
            final IC4GameBuilder gameBuilder)
            throws InputProviderException, GameException {
        final var playerBuilder = gameBuilder.createPlayerBuilder();
        
        final int playerToken = playerBuilder.getToken();
        final var title = String.format("Player %d", playerToken);
        
        final var playerInputProvider = inputProvider.getValue()
                .getNext(lastDataSet.getValue());
        // The pattern needs one or more non-space runs separated by whitespace, so "Ann Lee"
        // passes while "", " Ann" and "Ann " fail. The strategy must be picked from the strategy
        // set.
        final var dataSet = playerInputProvider
                .needString("playerName", "Name", Optional.empty(),
                        new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
                .needObject("playerStrategy", "Strategy", Optional.empty(),
                        this.strategies)
                .requestData(title);
        
        final var name = (String) dataSet.get("playerName");
        final var strategy = (IC4Strategy) dataSet.get("playerStrategy");
        
        // changeName runs before build, so build's orElseThrow on the name never fires here.
        final var player = playerBuilder.changeName(name).build();
        
        // The holders only advance after the player is added, so an exception earlier leaves them
        // on the previous step.
        gameBuilder.addPlayer(player, strategy);
        inputProvider.setValue(playerInputProvider);
        lastDataSet.setValue(dataSet);
    }
    
}
