package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.type.validator.PatternValidator;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilderFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayerBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaDefaultStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactoryProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaBeSilentMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaConfessMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaDefaultMoveFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Ein Dilemmaspiel ist ein abstract strategisches Spiel für genau zwei Spieler. Der Game Builder
 * verwendet den {@link InputProvider} um die Eigenschaften des Spiels abzufragen. Diese sind die
 * Namen der Spieler, deren Nutzereinschaetzung einer bestimmten Handlung Outcome und der taktischen
 * Ansatz den die KI bei der Auswahl des Outcomes verwendet. Zudem verlangt der PlayerBuilder den
 * Neuantritt auf eine Handlungskonfiguration, welche vom Dilemmaspiel verwertet werden.<br>
 */
public abstract class DilemmaGameBuilderFactoryImpl implements DilemmaGameBuilderFactory {
    /**
     * Benötigte Spieleranzahl.
     */
    private static final int NUMBER_OF_PLAYERS = 2;
    /**
     * Unterstützte Minimalanzahl für die Berechnung pro Zeitschritt.
     */
    private static final int MIN_MAX_COMPUTATION_TIME_PER_MOVE = 1;
    /**
     * Unterstützte Maximalanzahl für die Berechnung pro Zeitschritt.
     */
    private static final int MAX_MAX_COMPUTATION_TIME_PER_MOVE = 3600;
    /**
     * Liste mit allen Strategien, welche im Dilemma-Spiel verwendet werden können.
     */
    private final Set<DilemmaStrategy> strategies;
    /**
     * Aktuell im Builder ausgewählte Strategie für Spieler 1.
     */
    private DilemmaStrategy actualStrategyPlayer1;
    /**
     * Aktuell im Builder ausgewählte Strategie für Spieler 2.
     */
    private DilemmaStrategy actualStrategyPlayer2;

    /**
     * Erzeugt die Fabrik mit den Strategien des {@link DilemmaDefaultStrategyFactoryProvider}.
     */
    public DilemmaGameBuilderFactoryImpl() {
        // The public no-argument constructor always uses the ServiceLoader-based provider. Other
        // providers can only come in through the package-private constructor.
        this(new DilemmaDefaultStrategyFactoryProvider());
    }

    /**
     * Creates an {@link DilemmaGameBuilderFactoryImpl}.
     *
     * @param strategyFactoryProvider der Anbieter für die unterstützten Strategien.
     */
    DilemmaGameBuilderFactoryImpl(DilemmaStrategyFactoryProvider strategyFactoryProvider) {
        // Erzeuge die Moves für die Strategien
        DilemmaMoveFactory moveFactory = new DilemmaDefaultMoveFactory();
        // Erzeuge alle Standardstrategien
        List<DilemmaStrategyFactory> factories = strategyFactoryProvider.getStrategyFactories();

        // A LinkedHashSet keeps the provider order for the strategy choice and drops strategies
        // that are equal to one already added.
        this.strategies = new LinkedHashSet<>();
        // All strategies share one move factory. An empty provider list leaves no strategy to
        // choose from.
        for (DilemmaStrategyFactory factory : factories) {
            this.strategies.add(factory.create(moveFactory));
        }
    }

    /**
     * Nur ein Getter.<br>
     * Framework Methode um der Library den Spielnamen zu übergeben.
     *
     * @return Name des Spiels
     */
    @Override
    public String getName() {
        return "Dilemma";
    }

    /**
     * Nur ein Getter. <br>
     * Framework Methode um der Library die minimal unterstützte Spieleranzahl zu übergeben.
     *
     * @return Minimale Spieleranzahl
     */
    @Override
    public int getMinimumNumberOfPlayers() {
        // Minimum and maximum are both 2, so the framework always asks for exactly two players.
        return NUMBER_OF_PLAYERS;
    }

    /**
     * Nur ein Getter. <br>
     * Framework Methode um der Library die maximal unterstützte Spieleranzahl zu übergeben.
     *
     * @return Maximale Spieleranzahl
     */
    @Override
    public int getMaximumNumberOfPlayers() {
        return NUMBER_OF_PLAYERS;
    }

    /**
     * Nur ein Getter. <br>
     * Framework Methode um der Library die Strategien die das Spiel unterstützt zu übergeben.
     *
     * @return Strategiemenge
     */
    @Override
    public List<? extends Strategy<?, ?, ?>> getStrategies() {
        // This returns a copy, so callers cannot change the strategy set offered to later
        // builders.
        return new ArrayList<>(strategies);
    }

    /**
     * Methode um den Spielbuilder über Spielerfabriken zu initialisieren. Diese fragt über den {@link
     * InputProvider} die Spielerkonfigurationen ab und erstellt daraus eine neue Builderinstanz.
     * Hierbei werden 2 {@link InputProvider} erzeugt. Einer um die Spieler Daten vom Nutzer abzuholen
     * und ein zweiter, der über die Eingabe der Spielerdaten entsteht.
     *
     * @param inputProvider Spezielle Instanz über die der Spielbuilder die Konfigurationen anfragt.
     *
     * @return Spielbuilder, welcher mit den Daten der Nutzereingaben initialisiert wurde.
     *
     * @throws GameException Bricht den Spielstart ab, sobald die Eingabe abgebrochen wird oder
     *         ein Spielerbuilder nicht hinzugefügt werden kann.
     */
    @Override
    public DilemmaGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
        // Any InputProviderException, such as the user cancelling a dialog, is rethrown as a
        // GameException that keeps the cause.
        try {
            // Erzeuge den Gamebuilder
            DilemmaGameBuilder gameBuilder = new DilemmaGameBuilderImpl();
            // Maxcomputationtime abfragen
            Map<String, Object> gameData = inputProvider.needInteger("maxComputationTimePerMove",
                    "Maximum computation time per move in seconds", Optional.of(5),
                    new MinValueValidator(MIN_MAX_COMPUTATION_TIME_PER_MOVE),
                    new MaxValueValidator(MAX_MAX_COMPUTATION_TIME_PER_MOVE)).requestData(
                    "Game properties");
            // The cast is safe to an int because needInteger was asked for this key. The
            // validators keep the value between 1 and 3600, with 5 as the default.
            gameBuilder.changeMaximumComputationTimePerMove(
                    (int) gameData.get("maxComputationTimePerMove"));
            // Neuer Inputprovider um die Spielerkonfigurationen abzufragen
            InputProvider firstPlayerInputProvider = inputProvider.getNext(gameData);
            // Abfrage von Spieler 1 an den InputProvider
            Map<String, Object> firstPlayerData = requestPlayerData(firstPlayerInputProvider,
                    "Player 1");
            // Erzeuge einen Spielerbuilder und initialisiere ihn mit den Nutzereingaben
            DilemmaPlayerBuilder firstPlayerBuilder = initPlayerBuilder(
                    gameBuilder.createPlayerBuilder(), firstPlayerData);
            // Gewählte Strategie abfragen
            DilemmaStrategy firstPlayerStrategy = getStrategy(firstPlayerData);
            // Setze die Strategie des Spielers
            this.actualStrategyPlayer1 = firstPlayerStrategy;
            // The call order matters: the first addPlayerBuilder call fills the first-player slot.
            gameBuilder.addPlayerBuilder(firstPlayerBuilder, this.actualStrategyPlayer1);
            // Selber Ablauf für Spieler 2
            InputProvider secondPlayerInputProvider = firstPlayerInputProvider.getNext(
                    firstPlayerData);
            // Player 2's provider is obtained from player 1's provider and data, so the dialogs
            // form a chain. Player 2 is asked only after player 1's data has been returned.
            Map<String, Object> secondPlayerData = requestPlayerData(secondPlayerInputProvider,
                    "Player 2");
            // A fresh player builder is made for each player, so the two configurations never
            // share state.
            DilemmaPlayerBuilder secondPlayerBuilder = initPlayerBuilder(
                    gameBuilder.createPlayerBuilder(), secondPlayerData);
            // Gewählte Strategie abfragen
            DilemmaStrategy secondPlayerStrategy = getStrategy(secondPlayerData);
            // Setze die Strategie des Spielers
            this.actualStrategyPlayer2 = secondPlayerStrategy;
            gameBuilder.addPlayerBuilder(secondPlayerBuilder, this.actualStrategyPlayer2);
            return gameBuilder;
        } catch (InputProviderException e) {
            // The message of the input exception is kept in the text, and the exception itself is
            // kept as the cause.
            throw new GameException(String.format("Creating dilemma game was aborted: %s",
                    e.getMessage()), e);
        }
    }

    public DilemmaStrategy getActualStrategyPlayer1() {
        return this.actualStrategyPlayer1;
    }

    public DilemmaStrategy getActualStrategyPlayer2() {
        return this.actualStrategyPlayer2;
    }

    public void setActualStrategyPlayer1(DilemmaStrategy actualStrategyPlayer1) {
        this.actualStrategyPlayer1 = actualStrategyPlayer1;
    }

    public void setActualStrategyPlayer2(DilemmaStrategy actualStrategyPlayer2) {
        this.actualStrategyPlayer2 = actualStrategyPlayer2;
    }

    /**
     * Hilfsmethode, die Nutzerdaten abfragt, welche später in {@link DilemmaPlayerBuilder special
     * builder} übernommen werden sollen.
     *
     * @param inputProvider Nutzereingabeprovider der zum Abruf der benötigten Daten dient.
     * @param title         Titel der Events für die Übersichtlichen Informationen
     *
     * @return Eingelesene Daten zu Strings gemappt.
     *
     * @throws GameException Falls die Datenabfrage Fehler enthält.
     */
    private Map<String, Object> requestPlayerData(InputProvider inputProvider, String title)
            throws GameException, InputProviderException {
        // Name für den Spieler
        inputProvider.needString("playerName", "Name", Optional.empty(),
                new PatternValidator(Pattern.compile("\\S+(\\s+\\S+)*")));

        // Setze die Werte der Zahlen der EVs
        inputProvider.needInteger(PARAM_PLAYER_OUTCOME_ON_NO_NO, "Player's outcome on Both Silent",
                Optional.of(-1));
        // Setze die Werte der Zahlen der EVs
        inputProvider.needInteger(PARAM_PLAYER_OUTCOME_ON_NO_YES,
                "Player's outcome on SecondConfess", Optional.of(0));
        // Setze die Werte der Zahlen der EVs
        inputProvider.needInteger(PARAM_PLAYER_OUTCOME_ON_YES_NO,
                "Player's outcome on FirstConfess", Optional.of(-10));
        // Setze die Werte der Zahlen der EVs
        inputProvider.needInteger(PARAM_PLAYER_OUTCOME_ON_YES_YES,
                "Player's outcome on BothConfess", Optional.of(-8));
        // Wähle die benutzte Strategie
        inputProvider.needObject("playerStrategy", "Strategy", Optional.empty(), this.strategies);
        // All fields must be registered before requestData, because only registered keys appear in
        // the returned map. The name pattern rejects empty names and leading or trailing
        // whitespace. The outcome defaults are -1, 0, -10 and -8.
        return inputProvider.requestData(title);
    }

    /**
     * Erstellt den Spielerbuilder auf der Basis von frühere Ermittlungen von Nutzereingaben.
     *
     * @param playerBuilder Builder, den der Nutzer konfiguriert.
     * @param playerData    Vom Eingabeobjekt erstellte Karte mit Werten.
     *
     * @return Ein spezieller Spielerbuilder.
     *
     * @throws GameException        Aus dem Spielerbuild.
     * @throws InputProviderException Die Eingabequelle hat einen Fehler.
     */
    private DilemmaPlayerBuilder initPlayerBuilder(DilemmaPlayerBuilder playerBuilder,
            Map<String, Object> playerData) throws GameException, InputProviderException {
        // Nutzerbezogene Evs erstellen
        Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> possibleOutcomes = new LinkedHashMap<>();

        // The outer key is the own move, as the state reads it. With the defaults this gives
        // Confess -> {Confess: -8.0 (both confess), BeSilent: 0.0} and BeSilent -> {Confess: -10.0,
        // BeSilent: -1.0 (both silent)}.
        Map<AbstractDilemmaMove, Double> possibleOutcomesNo = new LinkedHashMap<>();
        possibleOutcomesNo.put(new DilemmaConfessMove(),
                Double.valueOf(((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_YES_YES))));
        possibleOutcomesNo.put(new DilemmaBeSilentMove(),
                Double.valueOf(((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_NO_YES))));
        // The keys are new move instances. A later lookup with other instances finds these entries
        // only if the move classes define equality accordingly.
        possibleOutcomes.put(new DilemmaConfessMove(), possibleOutcomesNo);
        Map<AbstractDilemmaMove, Double> possibleOutcomesYes = new LinkedHashMap<>();
        possibleOutcomesYes.put(new DilemmaConfessMove(),
                Double.valueOf(((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_YES_NO))));
        possibleOutcomesYes.put(new DilemmaBeSilentMove(),
                Double.valueOf(((int) playerData.get(PARAM_PLAYER_OUTCOME_ON_NO_NO))));
        possibleOutcomes.put(new DilemmaBeSilentMove(), possibleOutcomesYes);
        // Weise dem Spielerbuilder seinen Namen und seine Bewertungen zu
        return playerBuilder.changeName((String) playerData.get("playerName"))
                .changePossibleOutcomes(possibleOutcomes);
    }

    /**
     * The value can only be one of this.strategies, because needObject offered exactly that set.
     */
    private DilemmaStrategy getStrategy(Map<String, Object> playerData) {
        return (DilemmaStrategy) playerData.get("playerStrategy");
    }

    /**
     * Framework Methode um der Library zu übergeben, dass nun weitere Oberflächenkomponenten
     * abgefragt werden können oder sollen.
     *
     * @param inputProvider Eingabeabfragehilfe
     *
     * @return Die Eingabehilfe, welche als nächstes benutzt werden muss.
     *
     * @throws InputProviderException Die Eingabequelle hat einen Fehler.
     */
    public abstract InputProvider extendInputProvider(InputProvider inputProvider)
            throws InputProviderException;
}
