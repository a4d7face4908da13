package de.raldatia.gaming.core.domain;

import java.util.Map;

/**
 * A game played as {@code start(); while (!isFinished()) makeMove();}.
 */
@SuppressWarnings("rawtypes")
public interface Game<P extends Player, S extends State<P, S>, M extends Move<P, S>, ST extends Strategy<P, S, M>>
		extends AutoCloseable {

	int getId();

	/**
	 * Returns the live state.
	 */
	S getState();

	Map<String, ? extends Player<?>> getPlayers();

	/**
	 * Returns the strategies, keyed by player name.
	 */
	Map<String, ST> getStrategies();

	void addObserver(Observer observer);

	void start() throws InterruptedException;

	boolean isFinished();

	void makeMove() throws InterruptedException;

	/**
	 * Aborts the game from any thread; a waiting {@link #makeMove()} returns soon.
	 */
	void abortRequested();

	/**
	 * Overridden without throws, so try-with-resources needs no catch.
	 */
	@Override
	void close();
}
