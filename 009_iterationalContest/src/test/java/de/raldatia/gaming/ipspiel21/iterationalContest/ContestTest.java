/*
 * Runs both contest programs in separate JVMs through ProgramRun, once for each game listed in
 * games. From the printed output it checks that each run ends with exit code 0, reports the
 * expected number of games and names every strategy. The plain contest pairs distinct strategies
 * only, while the iterational one includes self-play, and this sets the expected totals. A third
 * test checks that a rejected number is asked for again and that the -r option writes a record
 * file.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Both contest programs playing each game of the build with every one of its strategies, one game per contest.
 */
class ContestTest {

	/**
	 * Each entry holds the game's name as typed at the prompt and the names of all its strategies;
	 * the length of the list fixes the expected number of games.
	 */
	static Stream<Arguments> games() {
		return Stream.of(
				Arguments.of("Freizeit", List.of("FreizeitBalancedCinemaFavoriteStrategy",
						"FreizeitBalancedSoccerFavoriteStrategy", "FreizeitSayCinemaStrategy", "FreizeitSaySoccerStrategy")),
				Arguments.of("dwSsp", List.of("SspSayStoneStrategy", "SspSayPaperStrategy", "SspSayScissorsStrategy",
						"SspMixedStrategy")),
				Arguments.of("Ssp", List.of("SspOnlyRockStrategy", "SspOnlyPaperStrategy", "SspOnlyScissorsStrategy",
						"SspRandomStrategy")),
				Arguments.of("Kopfzahlkante", List.of("KopfzahlkanteSayZahlStrategy", "KopfzahlkanteSayKopfStrategy",
						"KopfzahlkanteSayKanteStrategy", "KopfzahlkanteRandomMoveStrategy")),
				Arguments.of("KopfundZahlundKante", List.of("KopfundZahlundKanteKopfStrategy",
						"KopfundZahlundKanteZahlStrategy", "KopfundZahlundKanteKanteStrategy",
						"KopfundZahlundKanteRandomStrategy")),
				Arguments.of("Rock-Paper-Scissors", List.of("Balance Strategy", "Choose always paper",
						"Choose always rock", "Choose always scissors")),
				Arguments.of("DilemmaCustomized", List.of("DilemmaAlwaysConfessStrategy", "DilemmaStaySilentStrategy",
						"DilemmaMistrustStrategy", "DilemmaSpiteStrategy", "DilemmaTitForTatStrategy", "DilemmaCustomStrategy",
						"DilemmaNastyStrategy", "DilemmaPeriodicallyKindStrategy", "DilemmaProberStrategy",
						"DilemmaPunisherStrategy", "DilemmaPavlovStrategy")),
				Arguments.of("VierConnects", List.of("Vier-Gewinnt Random Strategy", "Vier-Gewinnt Minimax Strategy")),
				Arguments.of("VierGewinnt", List.of("VGRandomMoveStrategy", "MinMaxVGStrategy", "VGStrategyEins")),
				Arguments.of("Connect 2 <= N <= 1,073,741,823", List.of("C4RandomMoveStrategy", "C4GSTMoveStrategy")));
	}

	private static void assertRanked(ProgramRun run, int games, List<String> strategies) {
		// The program's output is the failure message, so a failing run shows what the program
		// printed.
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains(String.format("A total of %d games played.", games)), run.output);
		// The trailing space makes a name match only where it ends, so a name is not found merely
		// as the start of a longer one.
		strategies.forEach(strategy -> assertTrue(run.output.contains("Strategy " + strategy + " "), strategy));
	}

	@ParameterizedTest
	@MethodSource("games")
	void theContestPlaysEveryPairOfStrategies(String game, List<String> strategies) throws Exception {
		ProgramRun run = ProgramRun.run(ProgramRun.CONTEST, game + "\n1\n\nno\n");
		// Ordered pairs of distinct strategies: 4 strategies give 4 * 3 = 12 games, and the 11 of
		// DilemmaCustomized give 11 * 10 = 110.
		assertRanked(run, strategies.size() * (strategies.size() - 1), strategies);
	}

	@ParameterizedTest
	@MethodSource("games")
	void theIterationalContestPlaysEveryPairIncludingSelfPlay(String game, List<String> strategies) throws Exception {
		ProgramRun run = ProgramRun.run(ProgramRun.ITERATIONAL_CONTEST, game + "\n1\n\n");
		// Every ordered pair including a strategy against itself: 4 strategies give 4 * 4 = 16
		// games.
		assertRanked(run, strategies.size() * strategies.size(), strategies);
	}

	@Test
	void theContestAsksAgainAfterAnInvalidAnswerAndRecordsEachGame(@TempDir Path records) throws Exception {
		// The 0 is refused with the minimum message and asked for again, then 1 is taken; -r names
		// the folder for the records.
		ProgramRun run = ProgramRun.run(ProgramRun.CONTEST, "Freizeit\n0\n1\n\nno\n", "-r", records.toString());
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("The value must be at least 1."), run.output);
		// Reads the record at 12/1.log below the temporary folder and expects it to contain the
		// word finished.
		assertTrue(Files.readString(records.resolve("12/1.log")).contains("finished"));
	}
}
