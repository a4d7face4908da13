/*
 * Starts a program in a child JVM from the running Java home and feeds it the given text as
 * standard input. The module path is made from the sibling modules' build folders plus the
 * commons-cli library. The method returns the exit code and the combined output. Output goes
 * through a temporary file, which is read and deleted once the process has ended or has been
 * killed after five minutes.
 */
package de.raldatia.gaming.ipspiel21.iterationalContest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.module.ModuleDescriptor;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Runs a program of the tree as a user does: a new JVM with every built module on the module path, the input typed
 * on its standard input.
 */
final class ProgramRun {

	/**
	 * Module name and main class, in the module/class form that java -m takes.
	 */
	static final String CONTEST = "de.raldatia.gaming.contest/de.raldatia.gaming.contest.Main";
	static final String ITERATIONAL_CONTEST =
			"de.raldatia.gaming.ipspiel21.iterationalContest/de.raldatia.gaming.ipspiel21.iterationalContest.IterationalGame";

	/**
	 * -1 when the process was still alive after the wait.
	 */
	final int exitCode;
	final String output;

	private ProgramRun(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	static ProgramRun run(String program, String input, String... arguments) throws IOException, InterruptedException {
		// Extra arguments come after the -m option, so they reach the program and not the JVM.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-p", modulePath(), "-m", program));
		command.addAll(Arrays.asList(arguments));
		Path outputFile = Files.createTempFile("program", ".out");
		// Standard error is merged into standard output and both go to a file, so the child never
		// blocks on a full pipe while this method only waits.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(outputFile.toFile()).start();
		process.getOutputStream().write(input.getBytes(Charset.defaultCharset()));
		// Closing standard input gives the program end of input once the typed lines are used up.
		process.getOutputStream().close();
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly();
		}
		String output = Files.readString(outputFile, Charset.defaultCharset());
		Files.delete(outputFile);
		// exitValue throws on a live process, so a process still running after the kill is
		// reported as -1.
		return new ProgramRun(process.isAlive() ? -1 : process.exitValue(), output);
	}

	/**
	 * The compiled modules of the reactor beside this one but the GUI's, as the programs run without it, and the
	 * libraries this test runs with.
	 */
	private static String modulePath() throws IOException {
		List<String> modules = new ArrayList<>();
		// Lists the parent of the working directory and looks at target/classes in each of its
		// subfolders.
		try (Stream<Path> folders = Files.list(Path.of("..").toAbsolutePath().normalize())) {
			for (Path classes : folders.map(folder -> folder.resolve("target/classes")).collect(Collectors.toList())) {
				Path descriptor = classes.resolve("module-info.class");
				// A folder without a compiled module descriptor is skipped.
				if (!Files.isRegularFile(descriptor)) {
					continue;
				}
				try (InputStream in = Files.newInputStream(descriptor)) {
					// Reads the descriptor's requires and drops any module that depends on JavaFX
					// or on the GUI module.
					if (ModuleDescriptor.read(in).requires().stream().noneMatch(
							required -> required.name().startsWith("javafx") || required.name().equals("de.raldatia.gaming.gui"))) {
						modules.add(classes.toString());
					}
				}
			}
		}
		// Picks the commons-cli entries from this test's own module path and class path; an unset
		// property becomes an empty entry, which the filter drops.
		Stream<String> libraries = Stream.of(System.getProperty("jdk.module.path", ""), System.getProperty("java.class.path", ""))
				.flatMap(path -> Arrays.stream(path.split(File.pathSeparator)))
				.filter(entry -> entry.contains("commons-cli"));
		// distinct removes an entry found on both paths before the list is joined with the
		// platform's path separator.
		return Stream.concat(modules.stream(), libraries).distinct().collect(Collectors.joining(File.pathSeparator));
	}
}
