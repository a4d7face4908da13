package de.raldatia.gaming.contest;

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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;

/**
 * This class organizes a competition involving several games each of which involves a set of player strategies and some game settings
 * and counts the outcomes of these games for the available strategies.
 */
public final class Main
{
	private static final String PARAM_GAME = "game";
	private static final String PARAM_REPEAT_COUNT = "repeatCount";
	private static final String PARAM_PLAY_AGAINST_SELF = "playAgainstSelf";
	private final File recordingDirectory;

	/**
	 * Creates the class that arranges the competition and prints the competition results.
	 */
	public Main(final String recordingDirectory)
	{
		this.recordingDirectory = ((recordingDirectory != null) ? new File(recordingDirectory) : null);
	}

	/**
	 * Arranges and runs a competition and prints the competition results.
	 *
	 * @throws InputProviderException If the game parameters could not be requested.
	 * @throws GameException          If the game could not be created or started.
	 * @throws InterruptedException   If the game's main loop has been interrupted.
	 * @throws IOException            If a recording file could not be created.
	 */
	public void run() throws InputProviderException, GameException, InterruptedException, IOException
	{
		final CompetitionParameters competitionParameters = determineCompetitionParameters();

		final CompetitionResults competitionResults = runCompetition(competitionParameters);

		System.out.println();

		final int numberOfGamesPlayed = competitionResults.getTotalNumberOfGamesPlayed();

		System.out.printf("A total of %d games played. Results:%n", numberOfGamesPlayed);

		printResult(numberOfGamesPlayed, competitionResults.getGameResults());
	}

	/**
	 * Prints the game results sorted according to best strategies.
	 *
	 * @param numberOfGamesPlayed The number of games that were played to estimate the data in the game results map.
	 * @param gameResults         A map whose keys are class objects and the the values contain data of players featuring this type of strategy.
	 */
	private void printResult(final int numberOfGamesPlayed, final Map<Class<?>, StrategyData> gameResults)
	{
		//used for ranking
		final SortedMap<ComparablePair<Integer, Integer>, List<StrategyData>> ranking = new TreeMap<>();
		// Reversing the natural order makes the ranking map ascending by key list the strategy
		// with the most wins first; equal wins are then ordered by more draws first.
		final Comparator<Integer> naturalOrder = Integer::compareTo;
		int maxNameLength = 0;
		int maxOutcomeLength = 0;

		for (final StrategyData strategyData : gameResults.values())
		{
			final String name = strategyData.getName();
			final ComparablePair<Integer, Integer> key = ComparablePair.of(
					strategyData.getCounters().getOrDefault(PlayerState.WON, 0),
					naturalOrder.reversed(),
					strategyData.getCounters().getOrDefault(PlayerState.DRAW, 0),
					naturalOrder.reversed());
			// Strategies with identical win and draw counts share one key and therefore share one
			// place in the ranking.
			ranking.computeIfAbsent(key, k -> new ArrayList<>()).add(strategyData);

			maxNameLength = Math.max(maxNameLength, name.length());
			maxOutcomeLength = Math.max(maxOutcomeLength, String.format("%.3f", strategyData.getTotalOutcome()).length());
		}

		final int maxNumFieldWidth = String.valueOf(numberOfGamesPlayed).length();

		int place = 1;

		for (final Map.Entry<ComparablePair<Integer, Integer>, List<StrategyData>> rankingEntry : ranking.entrySet())
		{
			final List<StrategyData> strategyDataList = rankingEntry.getValue();
			boolean first = true;

			for (final StrategyData strategyData : strategyDataList)
			{
				// The format string is built first so that column widths follow the longest name,
				// the widest game count and the widest outcome, keeping all rows aligned.
				System.out.printf(
						String.format("  %%s Strategy %%-%1$ds [WON: %%%2$dd, DRAW: %%%2$dd, LOST: %%%2$dd, RESIGNED: %%%2$dd] [OUTCOME: %%%3$d.3f]%n",
								maxNameLength, maxNumFieldWidth, maxOutcomeLength),
						String.format(first ? "%4d. place:" : "            ", place),
						strategyData.getName(),
						rankingEntry.getKey().getFirst(),
						rankingEntry.getKey().getSecond(),
						strategyData.getCounters().getOrDefault(PlayerState.LOST, 0),
						strategyData.getCounters().getOrDefault(PlayerState.RESIGNED, 0),
						strategyData.getTotalOutcome());

				first = false;
			}

			// Tied strategies occupy several places, so the next place skips ahead; e.g. two
			// strategies tied at place 1 make the next one place 3.
			place += strategyDataList.size();
		}
	}

	/**
	 * Determines all game params of a competition and stores it in a {@link CompetitionParameters} object.
	 *
	 * @return A data object specifying the data for a competition.
	 * @throws InputProviderException If the game parameters could not be requested.
	 */
	private CompetitionParameters determineCompetitionParameters() throws InputProviderException
	{
		final Set<GameBuilderFactory> gameBuilderFactories = new LinkedHashSet<>();

		for (final GameBuilderFactory gameBuilderFactory : new DefaultGameBuilderFactoryProvider().getGameBuilderFactories())
		{
			gameBuilderFactories.add(new GameBuilderFactoryWrapper(gameBuilderFactory));
		}

		final InputProvider inputProvider = new InteractiveStreamInputProvider(System.in, System.out)
				.needObject(PARAM_GAME, "Which game to play", Optional.empty(), gameBuilderFactories)
				.needInteger(PARAM_REPEAT_COUNT, "Number of games per contest", Optional.of(100),
						new MinValueValidator(1), new MaxValueValidator(1000))
				.needInteger("maxComputationTimePerMove", "Maximum computation time in seconds per player and move", Optional.of(5),
						new MinValueValidator(1))
				.needBoolean(PARAM_PLAY_AGAINST_SELF, "Do strategies play against themselves?", Optional.of(false));

		// With only one game available, it is fixed so the user is not asked to choose it.
		if (gameBuilderFactories.size() == 1)
		{
			inputProvider.fixedObject(PARAM_GAME, gameBuilderFactories.iterator().next());
		}

		final Map<String, Object> data = inputProvider.requestData("Competition parameters");

		final GameBuilderFactory gameBuilderFactory = (GameBuilderFactory)data.get(PARAM_GAME);
		final int repeatCount = ((Integer)data.get(PARAM_REPEAT_COUNT));
		final int maxComputationTimePerMove = ((Integer)data.get("maxComputationTimePerMove"));
		final boolean playAgainstSelf = ((Boolean)data.get(PARAM_PLAY_AGAINST_SELF));

		return new CompetitionParameters(gameBuilderFactory, repeatCount, maxComputationTimePerMove, playAgainstSelf);
	}

	/**
	 * Runs the competition on the basis of the data given and summarizes the results.
	 *
	 * @param competitionParameters The parameters to be used for running the competition.
	 * @return The results of the competition.
	 * @throws InputProviderException If the game parameters could not be requested.
	 * @throws GameException          If a game could not be created or started.
	 * @throws InterruptedException   If a game's main loop has been interrupted.
	 * @throws IOException            If a recording file could not be created.
	 */
	private CompetitionResults runCompetition(final CompetitionParameters competitionParameters) throws InputProviderException, GameException, InterruptedException, IOException
	{
		final CompetitionResults competitionResults = new CompetitionResults();

		final GameBuilderFactory gameBuilderFactory = competitionParameters.getGameBuilderFactory();

		//remove interactive strategies
		final List<Strategy<?, ?, ?>> strategies = new ArrayList<>(gameBuilderFactory.getStrategies());
		// Interactive strategies would wait for user input, so they are excluded from automated
		// contests.
		strategies.removeIf(Strategy::isInteractive);

		// Gives each strategy its position in the list, so permutations of a multiset of
		// strategies are generated in a fixed order based on list position.
		final Comparator<Strategy<?, ?, ?>> comp =
				Comparator.comparingInt(strategies::indexOf); //if strategies are equal, use the strategy that comes first in the list (e. g.
		// in "Si,Sj", index(Si)<index(Sj) => Si will be used for player 1 and Sj for player 2)

		int contestNumber = 1;

		// Every player count the game supports is played, from the minimum to the maximum
		// inclusive.
		for (int numPlayers = gameBuilderFactory.getMinimumNumberOfPlayers(); numPlayers <= gameBuilderFactory.getMaximumNumberOfPlayers(); numPlayers++)
		{
			final List<List<Strategy<?, ?, ?>>> strategySets;

			if (competitionParameters.isPlayAgainstSelf())
			{
				// With self play, a strategy may appear several times in one set; e.g. strategies
				// A and B with two players give AA, AB, BA and BB.
				strategySets = CombinatoricsHelper
						.combinationsWithRepetition(strategies, numPlayers)
						.flatMap(strategyList ->
								CombinatoricsHelper.permutationsWithRepetition(strategyList, comp))
						.collect(Collectors.toList());
			} else
			{
				// Without self play, each strategy appears at most once per set; e.g. A, B and C
				// with two players give the six ordered pairs, and no set if there are fewer
				// strategies than players.
				strategySets = CombinatoricsHelper
						.combinations(strategies, numPlayers)
						.flatMap(CombinatoricsHelper::permutations)
						.collect(Collectors.toList());
			}

			for (final List<Strategy<?, ?, ?>> strategySet : strategySets)
			{
				System.out.printf("Contest %d. Number of players: %d. Strategies involved: %s%n", contestNumber, numPlayers, strategySet);

				//now we have to create a specific game for these players
				final ContestParameters contestParameters = determineContestParameters(
						competitionParameters,
						strategySet);

				runContest(contestNumber, contestParameters, competitionResults);

				contestNumber++;
			}
		}

		return competitionResults;
	}

	/**
	 * Specifies how a specific game involving a specific set of player strategies and contest specific game setting must be played and determines the
	 * contest parameters needed for a specific game.
	 *
	 * @param competitionParameters The common competition parameters.
	 * @param strategies            The strategies to be used in the contest.
	 * @return A data object specifying the data for the contest.
	 * @throws InputProviderException If the game parameters could not be requested.
	 * @throws GameException          If a game could not be created or started.
	 */
	private ContestParameters determineContestParameters(final CompetitionParameters competitionParameters, final List<? extends Strategy<?, ?, ?>> strategies)
			throws InputProviderException, GameException
	{
		// Iterates backwards so that the provider for the first strategy ends up outermost in the
		// chain while player names still run from 1 upward in list order.
		final ListIterator<? extends Strategy<?, ?, ?>> itStrategy = strategies.listIterator(strategies.size());

		InputProvider provider = null;
		int nextPlayerId = strategies.size();

		while (itStrategy.hasPrevious())
		{
			final InputProvider previousProvider = provider;
			// Each new provider chains to the one built before it, so the game builder reads the
			// players one after another, each with a fixed name and strategy.
			final InputProvider currentProvider = (previousProvider == null
					? new NonInteractiveInputProvider()
					: new ChainedInputProvider(new NonInteractiveInputProvider(), lastDataSet -> previousProvider));

			// Player names are the position numbers, so the last strategy gets the name equal to
			// the set size and the first gets "1".
			currentProvider.fixedString("playerName", Integer.toString(nextPlayerId--));
			currentProvider.fixedObject("playerStrategy", itStrategy.previous());

			provider = currentProvider;
		}

		final InputProvider previousProvider = provider;
		// This outermost provider supplies the game-wide settings, then passes on to the player
		// providers.
		final InputProvider currentProvider = (previousProvider == null
				? new NonInteractiveInputProvider()
				: new ChainedInputProvider(new NonInteractiveInputProvider(), dataSet -> previousProvider));

		currentProvider.fixedInteger("maxComputationTimePerMove",
				competitionParameters.getMaxComputationTimePerMove());

		final GameBuilder gameBuilder = competitionParameters.getGameBuilderFactory().createGameBuilder(currentProvider);

		return new ContestParameters(gameBuilder, competitionParameters.getNumberOfGamesPerContest());
	}

	/**
	 * Runs a contest (including all games) and writes the result to the default output as well as the contest results files.
	 *
	 * @param contestNumber     The serial number of the contest, starting at 1.
	 * @param contestParameters The parameters to be used for running the contest.
	 * @param competitionResults   The  summary of the complete contest.
	 * @throws GameException        If a game could not be created or started.
	 * @throws InterruptedException If a game's main loop has been interrupted.
	 * @throws IOException          If a recording file could not be created.
	 */
	private void runContest(final int contestNumber, final ContestParameters contestParameters, final CompetitionResults competitionResults)
			throws GameException, InterruptedException, IOException
	{
		final File contestDirectory;

		if (this.recordingDirectory != null)
		{
			// Each contest records into its own subdirectory named after the contest number.
			contestDirectory = new File(this.recordingDirectory, String.format("%d", contestNumber));
		} else
		{
			contestDirectory = null;
		}

		final GameBuilder gameBuilder = contestParameters.getGameBuilder();

		for (int i = 1; i <= contestParameters.getNumberOfGames(); i++)
		{
			RecordingObserver observer = null;

			// The game is closed on leaving the block, and the finally block then closes the
			// observer, which writes the recording file even if the game threw an exception.
			try (final Game<?, ?, ?, ?> game = gameBuilder.build(i))
			{
				if (contestDirectory != null)
				{
					final File gameEventFile = createGameEventFile(contestDirectory, String.format("%d.log", i));
					observer = new RecordingObserver(gameEventFile);
					game.addObserver(observer);
				}
				runGame(game, competitionResults);
			} finally
			{
				if (observer != null)
				{
					observer.close();
				}
			}
		}

		System.out.println();
	}

	/**
	 * Runs a single game and adds the results to the competition results object.
	 *
	 * @param game              The game to be run.
	 * @param competitionResults   The results object to be updated.
	 * @throws InterruptedException If a game's main loop has been interrupted.
	 */
	private void runGame(final Game<?, ?, ?, ?> game, final CompetitionResults competitionResults)
			throws InterruptedException
	{
		final Map<Class<?>, StrategyData> gameResults = competitionResults.getGameResults();

		game.start();

		while (!game.isFinished())
		{
			game.makeMove();
		}

		competitionResults.incrementTotalNumberOfGamesPlayed();
		System.out.print('.');

		final Map<String, ? extends Strategy<?, ?, ?>> strategies = game.getStrategies();

		for (final Player<?> player : game.getPlayers().values())
		{
			// Strategies are looked up by player name, so the names given to players must match
			// the keys in the game's strategy map.
			final Strategy<?, ?, ?> strategy = strategies.get(player.getName());
			final Class<?> strategyClass = strategy.getClass();

			// Results are grouped by strategy class, so two instances of the same class are
			// counted together under the name of the first one seen.
			final StrategyData strategyData = gameResults.computeIfAbsent(strategyClass,
					k -> new StrategyData(strategy.toString(), new EnumMap<>(PlayerState.class)));

			strategyData.getCounters().compute(player.getState(), (key, value) -> (value == null) ? 1 : value + 1);
			// Every player must have an outcome once the game has finished; a missing outcome
			// throws and aborts the competition.
			strategyData.addOutcome(player.getOutcome().orElseThrow());
		}
	}

	/**
	 * Creates a game event file with the given name in the given contest subdirectory. The subdirectory is created if it does not exist.
	 *
	 * @param parentDirectory The directory to store the file in.
	 * @param fileName        The name of the file.
	 * @return The game event file.
	 * @throws IOException If the subdirectory cannot be created.
	 */
	private static File createGameEventFile(final File parentDirectory, final String fileName) throws IOException
	{
		// With no directory given, no file is created and null is returned.
		if (parentDirectory == null)
		{
			return null;
		}

		// The directory is created lazily on the first game of the contest; later games find it
		// existing.
		if (!parentDirectory.exists())
		{
			if (!parentDirectory.mkdirs())
			{
				throw new IOException(String.format("Could not create directory for recording events: %s", parentDirectory.getCanonicalPath()));
			}
		}

		// Also catches the case where the path exists but is a regular file.
		if (!parentDirectory.isDirectory())
		{
			throw new IOException(String.format("Directory for recording events is not a directory: %s", parentDirectory.getCanonicalPath()));
		}

		return new File(parentDirectory, fileName);
	}

	/**
	 * Runs the games contest.
	 *
	 * @param parameters The command line parameters; "-r" specifies the directory where to record events.
	 */
	public static void main(final String[] parameters)
	{
		final Options options = new Options();
		options.addOption("r", "recordDir", true, "Specifies the directory where to record events");

		try
		{
			final CommandLine commandLine = new DefaultParser().parse(options, parameters);
			new Main(commandLine.getOptionValue('r')).run();
		} catch (final Exception e)
		{
			System.err.print("Game contest aborted due to exception: ");
			e.printStackTrace(System.err);
			// Any failure, including command line parsing errors, ends the process with exit code
			// 3 after printing the stack trace.
			System.exit(3);
		}
	}

	/**
	 * Bundles all results of a competition.
	 */
	private static final class CompetitionResults
	{
		private final Map<Class<?>, StrategyData> gameResults;
		private int totalNumberOfGamesPlayed;

		/**
		 * Creates an empty results object.
		 */
		CompetitionResults()
		{
			// Insertion order keeps strategies with equal ranking keys in the order they first
			// appeared in a game.
			this.gameResults = new LinkedHashMap<>();
			this.totalNumberOfGamesPlayed = 0;
		}

		/**
		 * Returns the map that allows to retrieve any values (e. g. counters) for a class of strategies.
		 */
		Map<Class<?>, StrategyData> getGameResults()
		{
			return this.gameResults;
		}

		int getTotalNumberOfGamesPlayed()
		{
			return this.totalNumberOfGamesPlayed;
		}

		/**
		 * Increments the number of games played so far.
		 */
		void incrementTotalNumberOfGamesPlayed()
		{
			this.totalNumberOfGamesPlayed++;
		}
	}

	/**
	 * Bundles competition parameters that are valid for all games in the contest
	 */
	private static final class CompetitionParameters
	{
		private final GameBuilderFactory gameBuilderFactory;
		private final int numberOfGamesPerContest;
		private final int maxComputationTimePerMove;
		private final boolean playAgainstSelf;

		CompetitionParameters(final GameBuilderFactory gameBuilderFactory, final int numberOfGamesPerContest, final int maxComputationTimePerMove,
				final boolean playAgainstSelf)
		{
			this.gameBuilderFactory = gameBuilderFactory;
			this.numberOfGamesPerContest = numberOfGamesPerContest;
			this.maxComputationTimePerMove = maxComputationTimePerMove;
			this.playAgainstSelf = playAgainstSelf;
		}

		GameBuilderFactory getGameBuilderFactory()
		{
			return this.gameBuilderFactory;
		}

		int getNumberOfGamesPerContest()
		{
			return this.numberOfGamesPerContest;
		}

		public int getMaxComputationTimePerMove()
		{
			return this.maxComputationTimePerMove;
		}

		public boolean isPlayAgainstSelf()
		{
			return this.playAgainstSelf;
		}
	}

	/**
	 * Bundles the parameters specific to a single contest, i. e. the parameters that are valid for all games with the same strategies and builds
	 * actual games based on these parameters.
	 */
	private static final class ContestParameters
	{
		private final GameBuilder gameBuilder;
		private final int numberOfGames;

		ContestParameters(final GameBuilder gameBuilder, final int numberOfGames)
		{
			this.gameBuilder = gameBuilder;
			this.numberOfGames = numberOfGames;
		}

		GameBuilder getGameBuilder()
		{
			return this.gameBuilder;
		}

		int getNumberOfGames()
		{
			return this.numberOfGames;
		}
	}

	/**
	 * Bundles the results of all games in a contest for a particular strategy.
	 */
	private static final class StrategyData
	{
		private final String name;
		/**
		 * Counts how often a player with this strategy ended in each state; a state that never
		 * occurred has no entry and is read as zero.
		 */
		private final EnumMap<PlayerState, Integer> countersPerState;
		private double totalOutcome;

		StrategyData(final String name, final EnumMap<PlayerState, Integer> countersPerState)
		{
			this.name = name;
			this.countersPerState = countersPerState;
			this.totalOutcome = 0;
		}

		String getName()
		{
			return this.name;
		}

		EnumMap<PlayerState, Integer> getCounters()
		{
			return this.countersPerState;
		}

		double getTotalOutcome()
		{
			return this.totalOutcome;
		}

		void addOutcome(final double outcomeToAdd)
		{
			this.totalOutcome += outcomeToAdd;
		}
	}
}
