package de.raldatia.gaming.ipspiel21.iterationalContest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Both contest programs playing Freizeit with its four strategies.
 */
class FreizeitContestTest {

	private static final List<String> STRATEGIES = List.of("FreizeitBalancedCinemaFavoriteStrategy",
			"FreizeitBalancedSoccerFavoriteStrategy", "FreizeitSayCinemaStrategy", "FreizeitSaySoccerStrategy");

	@Test
	void theContestAsksAgainAfterAnInvalidAnswerPlaysEveryPairAndRecordsEachGame(@TempDir Path records) throws Exception {
		ProgramRun run = ProgramRun.run(ProgramRun.CONTEST, "Freizeit\n0\n1\n\nno\n", "-r", records.toString());
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("The value must be at least 1."), run.output);
		assertTrue(run.output.contains("A total of 12 games played."), run.output);
		STRATEGIES.forEach(strategy -> assertTrue(run.output.contains("Strategy " + strategy), strategy));
		assertTrue(Files.readString(records.resolve("12/1.log")).contains("finished"));
	}

	@Test
	void theIterationalContestPlaysEveryPairIncludingSelfPlay() throws Exception {
		ProgramRun run = ProgramRun.run(ProgramRun.ITERATIONAL_CONTEST, "Freizeit\n3\n\n");
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("A total of 48 games played."), run.output);
		STRATEGIES.forEach(strategy -> assertTrue(run.output.contains("Strategy " + strategy), strategy));
	}
}
