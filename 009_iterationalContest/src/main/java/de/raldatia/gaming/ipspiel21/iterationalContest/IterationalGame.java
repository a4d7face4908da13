/*
 * Asks the user for a game, a repeat count and a per-move time limit, then plays every strategy
 * lineup for each player count from the game's minimum to its maximum. For each lineup it builds
 * one game builder from chained non-interactive input providers, plays the requested number of
 * games with it, and adds each player's final state and outcome to a CompetitionResults shared
 * across the whole run. Control passes from run through determineCompetitionParameters and
 * runCompetition, then to determineContestParameters, runContest and runGame, and ends in
 * printResult. Within a contest, the game history of the first and second player is carried from
 * each game into the next. When a recording directory is given, each game's events go to a file
 * named after the game number, inside a subdirectory named after the contest number.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import de.raldatia.gaming.contest.RecordingObserver;
import de.raldatia.gaming.contest.ui.InteractiveStreamInputProvider;
import de.raldatia.gaming.contest.util.CombinatoricsHelper;
import de.raldatia.gaming.contest.util.ComparablePair;
import de.raldatia.gaming.core.domain.DefaultGameBuilderFactoryProvider;
import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.domain.util.GameBuilderFactoryWrapper;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.core.ui.util.ChainedInputProvider;
import de.raldatia.gaming.core.ui.util.NonInteractiveInputProvider;
import de.raldatia.gaming.ipspiel21.evolution.EvolutionPlayer;
import de.raldatia.gaming.ipspiel21.evolution.GameHistoryCollection;
import de.raldatia.gaming.ipspiel21.evolution.MemoryObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;

/**
 * This class is applied to run a contest among strategies of a single game. The contest is run as follows. First, the input provider is asked for the
 * game to run. This implies using a specific game builder factory. Second, all possible combinations of strategies of the selected game and for
 * all possible number of players of the selected game are enumerated. Third, for each number of players  and each combination
 * of strategies, a game builder is created along with all necessary parameters required to run the game the selected number of times.
 * All CompetitionParameters and ContestParameters are collected using an input provider. Finally, all games are run and the results
 * are printed to the standard output. Game events are recorded to files (if applicable).
 */
public final class IterationalGame {

    /**
     * The same key is used to declare the prompt and to read the chosen factory back from the
     * returned data.
     */
    private static final String PARAM_GAME = "iterationalGame";

    private static final String PARAM_REPEAT_COUNT = "repeatCount";

    /**
     * Null when no directory option was given, which turns off all event recording.
     */
    private final File recordingDirectory;

    public IterationalGame(String recordingDirectory) {
        this.recordingDirectory = recordingDirectory != null ? new File(recordingDirectory) : null;
    }

    /**
     * Parameters must be gathered before the competition runs, and printing needs the finished
     * results.
     */
    public void run() throws InputProviderException, GameException, InterruptedException, IOException {
        var competitionParameters = determineCompetitionParameters();
        var competitionResults = runCompetition(competitionParameters);

        System.out.println();
        int numberOfGamesPlayed = competitionResults.getTotalNumberOfGamesPlayed();
        System.out.println(String.format("A total of %d games played. Results:", numberOfGamesPlayed));
        printResult(numberOfGamesPlayed, competitionResults.getGameResults());
    }

    /**
     * Walks the ranking in key order and prints one aligned line per strategy, with column widths
     * measured beforehand over all records.
     */
    private void printResult(int numberOfGamesPlayed, Map<Class<?>, StrategyData> gameResults) {
        /*
         * Strategies are grouped by the number of games they won and drawn. These groups are sorted by the number of games won,
         * then by the number of draws (both in descending order).
         * 
         * I.e., the comparable key consists of a pair of two numbers. First, the number of games a strategy won; second, the number of games where 
         * the strategy has drawn.
         */
        SortedMap<ComparablePair<Integer, Integer>, List<StrategyData>> ranking = new TreeMap<>();
        // The reversed comparator makes the TreeMap iterate from the highest counts down: key (10
        // wins, 2 draws) comes before (8, 5), and (8, 5) comes before (8, 3).
        Comparator<Integer> reverseCompare = ((Comparator<Integer>) Integer::compareTo).reversed();

        int maxNameLength = 0;
        int maxOutcomeLength = 0;
        for (var strategyData : gameResults.values()) {
            String name = strategyData.getName();

            // A state that never occurred for a strategy is absent from its counters and counts as
            // 0 here.
            ComparablePair<Integer, Integer> key = ComparablePair.of(strategyData.getCounters().getOrDefault(PlayerState.WON, 0), reverseCompare,
                    strategyData.getCounters().getOrDefault(PlayerState.DRAW, 0), reverseCompare);
            ranking.computeIfAbsent(key, k -> new ArrayList<>()).add(strategyData);

            maxNameLength = Math.max(maxNameLength, name.length());
            maxOutcomeLength = Math.max(maxOutcomeLength, String.format("%.3f", strategyData.getTotalOutcome()).length());
        }

        // All count columns use the digit width of the total number of games, so for 1200 games
        // each count is padded to 4 characters.
        int maxNumFieldWidth = String.valueOf(numberOfGamesPlayed).length();

        int place = 1;
        for (var rankingEntry : ranking.entrySet()) {
            var strategyDataList = rankingEntry.getValue();
            boolean first = true;
            for (var strategyData : strategyDataList) {

                // The pattern is built in two steps: the inner format fills in the widths, so a
                // name width of 12, a count width of 4 and an outcome width of 7 produce "%-12s",
                // "%4d" and "%7.3f", because each doubled %% turns into a single %.
                System.out.println(String.format(
                        String.format("  %%s Strategy %%-%1$ds [WON: %%%2$dd, DRAW: %%%2$dd, LOST: %%%2$dd, RESIGNED: %%%2$dd] [OUTCOME: %%%3$d.3f]",
                                maxNameLength, maxNumFieldWidth, maxOutcomeLength),
                        String.format(first ? "%4d. place:" : "            ", place), strategyData.getName(),
                        rankingEntry.getKey().getFirst(),
                        rankingEntry.getKey().getSecond(),
                        strategyData.getCounters().getOrDefault(PlayerState.LOST, 0),
                        strategyData.getCounters().getOrDefault(PlayerState.RESIGNED, 0),
                        strategyData.getTotalOutcome()));

                // Only the first strategy of a tie group shows its place label; the rest get blank
                // padding of the same width.
                first = false;
            }

            // Places are numbered like a competition ranking: if three strategies share 2nd place,
            // the next group is placed 5th.
            place += strategyDataList.size();
        }
    }

    /**
     * Offers the wrapped factories for selection and collects a repeat count (1 to 1000, default
     * 100) and a time limit (at least 1, default 5) from standard input.
     */
    private CompetitionParameters determineCompetitionParameters() throws InputProviderException, GameException {
        Set<GameBuilderFactory> gameBuilderFactories = new LinkedHashSet<>();
        for (var gameBuilderFactory : new DefaultGameBuilderFactoryProvider().getGameBuilderFactories()) {
            // The user picks from these wrappers, so every later call goes through the wrapper
            // rather than the raw factory.
            gameBuilderFactories.add(new GameBuilderFactoryWrapper(gameBuilderFactory));
        }

        InputProvider inputProvider = new InteractiveStreamInputProvider(System.in, System.out)
                .needObject(PARAM_GAME, "Which game to play", Optional.empty(), gameBuilderFactories)
                .needInteger(PARAM_REPEAT_COUNT, "Number of games per contest", Optional.of(100), new MinValueValidator(1),
                        new MaxValueValidator(1000))
                .needInteger("maxComputationTimePerMove", "Maximum computation time in seconds per player and move", Optional.of(5), new MinValueValidator(1));

        // If only one game builder factory exists, fix it so that the user does not have to select the game.
        if (gameBuilderFactories.size() == 1) {
            inputProvider
                    .fixedObject(PARAM_GAME, gameBuilderFactories.iterator().next());
        }

        // Blocks on user input; the keys read below must match the names declared above.
        var data = inputProvider.requestData("Competition parameters");

        GameBuilderFactory gameBuilderFactory = (GameBuilderFactory) data.get(PARAM_GAME);
        // The casts unbox the Integer values stored under the integer prompts.
        int repeatCount = (int) data.get(PARAM_REPEAT_COUNT);
        int maxComputationTimePerMove=(int)data.get("maxComputationTimePerMove");
        return new CompetitionParameters(gameBuilderFactory, repeatCount, maxComputationTimePerMove);
    }

    /**
     * Enumerates the lineups, runs one contest per lineup in order, and returns the single results
     * object that every game updates.
     */
    private CompetitionResults runCompetition(CompetitionParameters competitionParameters) throws InputProviderException, GameException, InterruptedException, IOException {
        var competitionResults = new CompetitionResults();

        var gameBuilderFactory = competitionParameters.getGameBuilderFactory();

        List<Strategy<?, ?, ?>> strategies = new ArrayList<>(gameBuilderFactory.getStrategies());
        // Interactive strategies are dropped so that the games run without anyone answering
        // prompts.
        strategies.removeIf(Strategy::isInteractive);
        // Orders strategies by their position in the filtered list; the permutation helper uses
        // this order.
        Comparator<Strategy<?, ?, ?>> comp = (l, r) -> Integer.compare(strategies.indexOf(l), strategies.indexOf(r));

        //Spieleranzahl
        int contestNumber = 1;
        // Both bounds are inclusive, so a game allowing 2 to 4 players runs lineups of 2, 3 and 4
        // players.
        for (int numPlayers = gameBuilderFactory.getMinimumNumberOfPlayers(); numPlayers <= gameBuilderFactory.getMaximumNumberOfPlayers(); numPlayers++) {

            // The lineups are collected into a list before the loop starts, so the full set is
            // fixed before any contest runs.
            for (List<Strategy<?, ?, ?>> strategySet : CombinatoricsHelper.combinationsWithRepetition(strategies, numPlayers)
                    .flatMap(strategyList -> CombinatoricsHelper.permutationsWithRepetition(strategyList, comp))
                    .collect(Collectors.toList())) {

                // Collect all data required to run the game a couple of times. Player names, strategies and the maximum computation time
                // are passed to the game builder factory via non-interactive input providers.

                System.out.println(String.format("Contest %d. Number of players: %d. Strategies involved: %s", contestNumber, numPlayers, strategySet));

                var contestParameters = determineContestParameters(competitionParameters, strategySet);
                runContest(contestNumber, contestParameters, competitionResults);

                // The number keeps rising across all player counts, so every contest gets its own
                // recording subdirectory.
                ++contestNumber;
            }
        }

        return competitionResults;
    }

    /**
     * Builds a chain of providers from the last strategy back to the first. The factory receives
     * the provider holding the time limit, which links to player 1's provider, which links to
     * player 2's, and so on.
     */
    private ContestParameters determineContestParameters(CompetitionParameters competitionParameters, List<? extends Strategy<?, ?, ?>> strategies) throws InputProviderException, GameException {
        ListIterator<? extends Strategy<?, ?, ?>> itStrategy = strategies.listIterator(strategies.size());

        InputProvider previousProvider = null;
        // The counter starts at the lineup size and counts down, so with three strategies the last
        // one is named "3" and the first one "1": names follow lineup positions starting at 1.
        int nextPlayerId = strategies.size();

        while (itStrategy.hasPrevious()) {
            // A fresh effectively final copy is needed because the lambda below cannot capture
            // previousProvider, which changes on every pass.
            InputProvider previous = previousProvider;

            // The lambda ignores the data passed to it and always hands over the provider built in
            // the previous pass.
            InputProvider provider = previous == null ? new NonInteractiveInputProvider() : new ChainedInputProvider(new NonInteractiveInputProvider(), lastDataSet -> previous);

            provider.fixedString("playerName", Integer.toString(nextPlayerId--));
            provider.fixedObject("playerStrategy", itStrategy.previous());

            previousProvider = provider;
        }

        InputProvider previous = previousProvider;
        // With an empty lineup, no chain exists and a plain provider carrying only the time limit
        // is used.
        InputProvider provider = previous == null ? new NonInteractiveInputProvider() : new ChainedInputProvider(new NonInteractiveInputProvider(), lastDataSet -> previous);
        provider.fixedInteger("maxComputationTimePerMove",competitionParameters.getMaxComputationTimePerMove());
        // The builder is created once per contest and reused for every game in it.
        GameBuilder gameBuilder = competitionParameters.getGameBuilderFactory().createGameBuilder(provider);

        return new ContestParameters(gameBuilder, competitionParameters.getNumberOfGamesPerContest());
    }

    private void runContest(int contestNumber, ContestParameters contestParameters, CompetitionResults competitionResults) throws GameException, InterruptedException, IOException {
        File contestDirectory;
        if (this.recordingDirectory != null) {
            // Only a File object is created here; the directory itself is made later, by
            // createGameEventFile.
            contestDirectory = new File(this.recordingDirectory, String.format("%d", contestNumber));
        } else {
            contestDirectory = null;
        }

        GameBuilder gameBuilder = contestParameters.getGameBuilder();
        // The memories start empty in each contest, so history carries between games of one
        // contest but not across contests; the AtomicReferences serve as mutable holders that
        // runGame updates.
        AtomicReference<Optional<GameHistoryCollection>> memoryFirstPlayer = new AtomicReference<>(Optional.empty());
        AtomicReference<Optional<GameHistoryCollection>> memorySecondPlayer= new AtomicReference<>(Optional.empty());
        // Games are numbered from 1; the number goes to the builder and also names the log file.
        for (int i = 1; i <= contestParameters.getNumberOfGames(); ++i) {
            runGame(i, competitionResults, contestDirectory, gameBuilder, memoryFirstPlayer,memorySecondPlayer);
        }

        System.out.println();
    }

    /**
     * Plays one game to its end, moves player memories into and out of it, and adds each player's
     * result to the shared totals.
     */
    private void runGame(
            int gameNumber,
            CompetitionResults competitionResults, File contestDirectory, GameBuilder gameBuilder,
            AtomicReference<Optional<GameHistoryCollection>> memoryFirstPlayer,
            AtomicReference<Optional<GameHistoryCollection>> memorySecondPlayer) throws IOException, InterruptedException, GameException {

        RecordingObserver observer;
        if (contestDirectory != null) {
            File gameEventFile = createGameEventFile(contestDirectory, String.format("%d.log", gameNumber));
            observer = new RecordingObserver(gameEventFile);
        } else {
            observer = null;
        }

        // Try-with-resources skips closing a null resource, so the observer may be absent. The
        // game is closed before the observer because resources close in reverse order.
        try (observer;
             @SuppressWarnings("rawtypes") Game<?, ?, ?, ?> game = gameBuilder.build(gameNumber)) {

            if (observer != null) {
                game.addObserver(observer);
            }
            // Added to every game, whether or not the game is being recorded.
            game.addObserver(MemoryObserver.INSTANCE);

            // Indexes 0 and 1 are read, so the game must have at least two players; which players
            // they are depends on the iteration order of the state's player map.
            List<Player> players = new ArrayList<>(game.getState().getPlayers().values());
            // Memories are set before start, so the carried history is already in place when play
            // begins.
            setMemoryToPlayer(players.get(0), memoryFirstPlayer.get());
            setMemoryToPlayer(players.get(1),memorySecondPlayer.get());
            game.start();
            while (!game.isFinished()) {
                game.makeMove();
            }
            // The histories taken here are handed to the players at the same positions in the next
            // game of this contest.
            memoryFirstPlayer.set(getMemoryFromPlayer(players.get(0)));
            memorySecondPlayer.set(getMemoryFromPlayer(players.get(1)));
            // The count rises only for games that finished without an exception.
            competitionResults.incrementTotalNumberOfGamesPlayed();
            System.out.print('.');

            Map<String, ? extends Strategy<?, ?, ?>> strategies = game.getStrategies();

            // Results are keyed by strategy class, so two players with the same strategy class in
            // one game both add to one record. The toString of the first instance seen becomes the
            // display name.
            for (var player : game.getPlayers().values()) {
                var strategy = strategies.get(player.getName());
                Class<?> strategyClass = strategy.getClass();
                StrategyData strategyData = competitionResults.getGameResults().computeIfAbsent(strategyClass,
                        k -> new StrategyData(strategy.toString(), new EnumMap<>(PlayerState.class)));

                // Counts the player's final state, storing 1 the first time that state occurs.
                strategyData.getCounters().compute(player.getState(), (key, value) -> value == null ? 1 : value + 1);
                // If a finished player has no outcome, orElseThrow raises NoSuchElementException
                // and aborts the whole run.
                strategyData.addOutcome(player.getOutcome().orElseThrow());
            }
        }
    }
    /**
     * Returns a history only for EvolutionPlayer instances; for any other player it returns empty
     * and nothing is carried forward.
     */
    Optional<GameHistoryCollection> getMemoryFromPlayer(Player player){
        if(player instanceof EvolutionPlayer){
            EvolutionPlayer evolutionPlayer = (EvolutionPlayer) player;
            return Optional.of(evolutionPlayer.getGameHistoryCollection());
   }
        return Optional.empty();
    }
    /**
     * The cast expects the player at this position to be an EvolutionPlayer again, as it was when
     * the memory was taken.
     */
    void setMemoryToPlayer(Player player, Optional<GameHistoryCollection> memory){
        if(memory.isPresent()){
        EvolutionPlayer evolutionPlayer = (EvolutionPlayer) player;
        evolutionPlayer.setGameHistoryCollection(memory.get());}
    }

    /**
     * Creates the contest directory on demand and returns the file path inside it; it throws
     * IOException if the directory cannot be made or the path exists but is not a directory.
     */
    private static File createGameEventFile(File parentDirectory, String fileName) throws IOException {
        if (parentDirectory == null) {
            return null;
        }

        if (!parentDirectory.exists() && !parentDirectory.mkdirs()) {
            throw new IOException(String.format("Could not create directory for recording events: %s", parentDirectory.getCanonicalPath()));
        }
        // Catches a path that already exists as a regular file.
        if (!parentDirectory.isDirectory()) {
            throw new IOException(String.format("Directory for recording events is not a directory: %s", parentDirectory.getCanonicalPath()));
        }

        return new File(parentDirectory, fileName);
    }

    /**
     * Parses the optional -r/--recordDir option; any exception from parsing or running prints a
     * stack trace and exits with status 3.
     */
    @SuppressWarnings("RedundantThrows")
    public static void main(String[] parameters) {
        Options options = new Options();
        options.addOption("r", "recordDir", true, "Specifies the directory where to record events");

        try {
            CommandLine commandLine = new DefaultParser().parse(options, parameters);
            // Without -r, getOptionValue returns null, which turns off recording.
            new IterationalGame(commandLine.getOptionValue('r')).run();
        } catch (Exception e) {
            System.err.print("Game contest aborted due to exception: ");
            e.printStackTrace(System.err);

            System.exit(3);
        }
    }

}
