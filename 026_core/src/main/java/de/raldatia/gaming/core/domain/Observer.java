package de.raldatia.gaming.core.domain;

import java.util.Optional;
import java.util.Set;

/**
 * Is told of every event of the games it observes. Each event receives the game and its live state.
 */
public interface Observer {

	/**
	 * DefaultGame calls every event on the thread running the game, so a slow observer delays
	 * play.
	 */
	void started(Game<?, ?, ?, ?> game, State<?, ?> state) throws InterruptedException;

	void nextPlayersComputed(Game<?, ?, ?, ?> game, State<?, ?> state, Set<? extends Player<?>> nextPlayers)
			throws InterruptedException;

	void illegalPlayerRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player) throws InterruptedException;

	void legalMoveApplied(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player, Move<?, ?> move)
			throws InterruptedException;

	void illegalMoveRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player, Optional<Move<?, ?>> move,
			String reason) throws InterruptedException;

	/**
	 * DefaultGame passes an empty chosen move, as the overdue move is never awaited.
	 */
	void overdueMoveRejected(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player,
			Optional<Move<?, ?>> chosenMove) throws InterruptedException;

	void playerResigned(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> player) throws InterruptedException;

	/**
	 * DefaultGame never sends this event.
	 */
	void playerOvertaken(Game<?, ?, ?, ?> game, State<?, ?> state, Player<?> overtakenPlayer,
			Player<?> overtakingPlayer) throws InterruptedException;

	/**
	 * Sent once when a game has ended regularly, not after an abort.
	 */
	void finished(Game<?, ?, ?, ?> game, State<?, ?> state) throws InterruptedException;
}
