/*
 * Turns interactive input into a configured two-player Kopfzahlkante game builder. At construction
 * each strategy factory from a provider runs once with one shared move factory, and the resulting
 * strategies are kept for the life of the factory object. createGameBuilder then requests three
 * forms in a fixed order: the move time limit, player 1, player 2; each form's input provider is
 * obtained from the previous one. Each player form yields a name, nine integer outcomes and a
 * chosen strategy, which initPlayerBuilder folds into a nested outcome map keyed by SaidMove.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.core.ui.type.validator.Validator;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteGameBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteGameBuilderFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayerBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl.KopfzahlkanteDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reports a fixed player count of two and hands out the strategies built once in the constructor,
 * both for listing and as the choices in each player form.
 */
public final class KopfzahlkanteGameBuilderFactoryImpl implements KopfzahlkanteGameBuilderFactory {
    /**
     * Used as both minimum and maximum, so exactly two players are reported; this matches the two
     * fixed player steps in createGameBuilder.
     */
    private static final int NUMBER_OF_PLAYERS = 2;
    /**
     * Bounds in seconds for the per-move time limit, given to the validators in the first input
     * step, where the default offered is 5.
     */
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;

    /**
     * Insertion-ordered set, so strategies keep the order of the provider's factory list, and a
     * strategy equal to one already added is dropped. The same set is offered as the choices for
     * playerStrategy in both player forms.
     */
    private final Set<KopfzahlkanteStrategy> strategies;

    /**
     * Public no-arg constructor, which lets the module system instantiate this class as a
     * GameBuilderFactory service; it delegates to the package-private constructor with the default
     * strategy factory provider.
     */
    public KopfzahlkanteGameBuilderFactoryImpl() {
        this(new KopfzahlkanteDefaultStrategyFactoryProvider());
    }

    /**
     * Package-private, so code in this package can pass in another provider. Every factory
     * receives the same move factory instance. An empty factory list leaves the set empty, and the
     * strategy field in the player forms is then given an empty set of choices.
     */
    KopfzahlkanteGameBuilderFactoryImpl(KopfzahlkanteStrategyFactoryProvider strategyFactoryProvider) {
        final KopfzahlkanteMoveFactory moveFactory = new KopfzahlkanteDefaultMoveFactory();
        final List<KopfzahlkanteStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();
        this.strategies = new LinkedHashSet<>();
        for (final KopfzahlkanteStrategyFactory factory : factories) {
            this.strategies.add(factory.create(moveFactory));
        }
    }

    @Override
    public String getName() {
        return "Kopfzahlkante";
    }

    @Override
    public int getMinimumNumberOfPlayers() {
        return NUMBER_OF_PLAYERS;  //Kopfzahlkante needs two players.
    }

    @Override
    public int getMaximumNumberOfPlayers() {
        return NUMBER_OF_PLAYERS;
    }

    @Override
    public List<? extends Strategy<?, ?, ?>> getStrategies() {
        // Returns a new list, so a caller changing it leaves the stored set untouched; the order
        // follows the set's insertion order.
        return new ArrayList<>(this.strategies);
    }

    @Override
    public KopfzahlkanteGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
        // Any InputProviderException from any of the three steps is wrapped into a GameException,
        // and no builder is returned.
        try {
            final KopfzahlkanteGameBuilder gameBuilder = new KopfzahlkanteGameBuilderImpl();

            //first step is to ask for the max computation time per move.
            final Map<String, Object> gameData = inputProvider
                    .needInteger("maxComputationTimePerMove",
                            "Maximum computation time per move in seconds",
                            Optional.of(5),
                            new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
                            new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE))
                    .requestData("Game properties");
            // The cast relies on needInteger having stored an Integer under this key; the
            // validators above were given the bounds 1 and 3600.
            gameBuilder.changeMaximumComputationTimePerMove((Integer) gameData.get("maxComputationTimePerMove"));

            //second step is to ask for the first player's data.
            final InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
            final Map<String, Object> firstPlayerData = requestPlayer1Data(firstPlayerInputProvider, "Player 1");
            // A fresh player builder is created for each player from the game builder, then filled
            // with the name and outcome matrix from the form.
            final KopfzahlkantePlayerBuilder firstPlayerBuilder = initPlayerBuilder(gameBuilder.createPlayerBuilder(),
                    firstPlayerData);
            // The strategy is not stored in the player builder; it travels separately and is
            // paired with it in addPlayerBuilder.
            final KopfzahlkanteStrategy firstPlayerStrategy = getStrategy(firstPlayerData);

            // The first call fills the game builder's first player slot, so player 1 must be added
            // before player 2.
            gameBuilder.addPlayerBuilder(firstPlayerBuilder, firstPlayerStrategy);

            //third step is to ask for the second player's data.
            final InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(firstPlayerData);
            final Map<String, Object> secondPlayerData = requestPlayer2Data(secondPlayerInputProvider, "Player 2");
            final KopfzahlkantePlayerBuilder secondPlayerBuilder = initPlayerBuilder(gameBuilder.createPlayerBuilder(),
                    secondPlayerData);
            final KopfzahlkanteStrategy secondPlayerStrategy = getStrategy(secondPlayerData);

            gameBuilder.addPlayerBuilder(secondPlayerBuilder, secondPlayerStrategy);

            return gameBuilder;
        } catch (InputProviderException e) {
            // The cause is kept so callers can inspect the underlying input failure.
            throw new GameException(String.format("Creating Kopfzahlkante game was aborted: %s", e.getMessage()), e);
        }
    }

    /**
     * Collects player 1's form: a name, nine outcome integers and a strategy from the stored set.
     * The defaults give player 1 +1 when both said moves match (Kopf/Kopf, Zahl/Zahl, Kante/Kante)
     * and -1 for each of the six mismatches. The name pattern describes one or more runs of
     * non-whitespace separated by whitespace, so a name such as "first bot" fits it, while an
     * empty or blank name does not.
     */
    private Map<String, Object> requestPlayer1Data(InputProvider inputProvider, String title) throws GameException, InputProviderException {
        inputProvider.needString("playerName",
                "Name",
                Optional.empty(),
                new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_KOPF,
                        "Player's outcome on Kopf/Kopf",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_ZAHL,
                        "Player's outcome on Kopf/Zahl",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_KANTE,
                        "Player's outcome on Kopf/Kante",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_KOPF,
                        "Player's outcome on Zahl/Kopf",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_ZAHL,
                        "Player's outcome on Zahl/Zahl",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_KANTE,
                        "Player's outcome on Zahl/Kante",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_KOPF,
                        "Player's outcome on Kante/Kopf",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_ZAHL,
                        "Player's outcome on Kante/Zahl",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_KANTE,
                        "Player's outcome on Kante/Kante",
                        Optional.of(1))
                .needObject("playerStrategy",
                        "Strategy",
                        Optional.empty(),
                        this.strategies);
        return inputProvider.requestData(title);
    }

    /**
     * Same fields and keys as requestPlayer1Data; only the defaults differ. Each default is the
     * negation of player 1's, so by default the two matrices sum to zero in every cell: player 2
     * gets +1 on each mismatch and -1 when both said moves match.
     */
    private Map<String, Object> requestPlayer2Data(InputProvider inputProvider, String title) throws GameException, InputProviderException {
        inputProvider.needString("playerName",
                "Name",
                Optional.empty(),
                new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_KOPF,
                        "Player's outcome on Kopf/Kopf",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_ZAHL,
                        "Player's outcome on Kopf/Zahl",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KOPF_KANTE,
                        "Player's outcome on Kopf/Kante",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_KOPF,
                        "Player's outcome on Zahl/Kopf",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_ZAHL,
                        "Player's outcome on Zahl/Zahl",
                        Optional.of(-1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_ZAHL_KANTE,
                        "Player's outcome on Zahl/Kante",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_KOPF,
                        "Player's outcome on Kante/Kopf",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_ZAHL,
                        "Player's outcome on Kante/Zahl",
                        Optional.of(1))
                .needInteger(PARAM_PLAYER_OUTCOME_ON_KANTE_KANTE,
                        "Player's outcome on Kante/Kante",
                        Optional.of(-1))
                .needObject("playerStrategy",
                        "Strategy",
                        Optional.empty(),
                        this.strategies);
        return inputProvider.requestData(title);
    }

    /**
     * Builds the outcome matrix: the outer key is the first move named in the property, the inner
     * key the second, so PARAM_PLAYER_OUTCOME_ON_KOPF_ZAHL lands at possibleOutcomes[KOPF][ZAHL].
     * With player 1's defaults, [KOPF][KOPF] becomes 1.0 and [KOPF][ZAHL] becomes -1.0.
     * LinkedHashMap keeps the order KOPF, ZAHL, KANTE at both levels. Each cast expects the form
     * to have returned an Integer under every one of the nine keys.
     */
    private KopfzahlkantePlayerBuilder initPlayerBuilder(KopfzahlkantePlayerBuilder playerBuilder,
                                                         Map<String, Object> playerData) throws GameException, InputProviderException {
        Map<SaidMove,Map<SaidMove,Double>> possibleOutcomes = new LinkedHashMap<>();

        Map<SaidMove, Double> possibleOutcomesKopf = new LinkedHashMap<>();
        possibleOutcomesKopf.put(SaidMove.KOPF,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KOPF_KOPF)).doubleValue());
        possibleOutcomesKopf.put(SaidMove.ZAHL,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KOPF_ZAHL)).doubleValue());
        possibleOutcomesKopf.put(SaidMove.KANTE,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KOPF_KANTE)).doubleValue());
        possibleOutcomes.put(SaidMove.KOPF, possibleOutcomesKopf);

        Map<SaidMove, Double> possibleOutcomesZahl = new LinkedHashMap<>();
        possibleOutcomesZahl.put(SaidMove.KOPF,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_ZAHL_KOPF)).doubleValue());
        possibleOutcomesZahl.put(SaidMove.ZAHL,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_ZAHL_ZAHL)).doubleValue());
        possibleOutcomesZahl.put(SaidMove.KANTE,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_ZAHL_KANTE)).doubleValue());
        possibleOutcomes.put(SaidMove.ZAHL, possibleOutcomesZahl);

        Map<SaidMove, Double> possibleOutcomesKante = new LinkedHashMap<>();
        possibleOutcomesKante.put(SaidMove.KOPF,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KANTE_KOPF)).doubleValue());
        possibleOutcomesKante.put(SaidMove.ZAHL,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KANTE_ZAHL)).doubleValue());
        possibleOutcomesKante.put(SaidMove.KANTE,((Integer) playerData.get(PARAM_PLAYER_OUTCOME_ON_KANTE_KANTE)).doubleValue());
        possibleOutcomes.put(SaidMove.KANTE, possibleOutcomesKante);

        // The name is cast as returned; the name pattern was attached to this field in the request
        // methods.
        return playerBuilder.changeName((String) playerData.get("playerName")).changePossibleOutcomes(possibleOutcomes);
    }

    /**
     * Returns the object the form stored under playerStrategy, cast to the Kopfzahlkante type; the
     * form was given the stored strategy set as its choices.
     */
    private KopfzahlkanteStrategy getStrategy(Map<String, Object> playerData) {
        return (KopfzahlkanteStrategy) playerData.get("playerStrategy");
    }
}
