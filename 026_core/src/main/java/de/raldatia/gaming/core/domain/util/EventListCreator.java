/*
 * Records game events as lines of text in one buffer. Each event method appends the event name and
 * its arguments, rendered with their toString, then a newline, and returns this instance so calls
 * can chain. None of the methods writes its state argument into the text. getResult can be called
 * at any time; it returns everything recorded so far and leaves the buffer as it is.
 */
package de.raldatia.gaming.core.domain.util;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;

import java.util.Optional;
import java.util.Set;

/**
 * Creates a textual event list of game events.
 */
public final class EventListCreator {
	/**
	 * Shared by every event method and never cleared, so text only grows for the life of the
	 * instance.
	 */
	private final StringBuilder result = new StringBuilder();

	public String getResult() {
		return result.toString();
	}

	public EventListCreator started(State<?, ?> state) {
		result.append("started").append("\n");
		return this;
	}

	public EventListCreator nextPlayersComputed(State<?, ?> state, Set<? extends Player<?>> players) {
		result.append("nextPlayersComputed: ")
			.append("players=").append(players).append("\n");
		return this;
	}

	public EventListCreator illegalPlayerRejected(State<?, ?> state, Player<?> player) {
		result.append("illegalPlayerRejected: ")
			.append("player=").append(player).append("\n");
		return this;
	}

	public EventListCreator legalMoveApplied(State<?, ?> state, Player<?> player, Move<?, ?> move) {
		result.append("legalMoveApplied: ")
			.append("player=").append(player)
			.append(", move=").append(move).append("\n");
		return this;
	}

	/**
	 * The move is appended as an Optional, so an absent move shows as "move=Optional.empty" and a
	 * present one is wrapped, e.g. "move=Optional[...]".
	 */
	public EventListCreator illegalMoveRejected(State<?, ?> state, Player<?> player, Optional<Move<?, ?>> move, String reason) {
		result.append("illegalMoveRejected: ")
			.append("player=").append(player)
			.append(", move=").append(move)
			.append(", reason=").append(reason).append("\n");
		return this;
	}

	/**
	 * As above, the chosen move keeps its Optional wrapper in the text.
	 */
	public EventListCreator overdueMoveRejected(State<?, ?> state, Player<?> player, Optional<Move<?, ?>> chosenMove) {
		result.append("overdueMoveRejected: ")
			.append("player=").append(player)
			.append(", chosenMove=").append(chosenMove).append("\n");
		return this;
	}

	public EventListCreator playerResigned(State<?, ?> state, Player<?> player) {
		result.append("playerResigned: ")
			.append("player=").append(player).append("\n");
		return this;
	}

	/**
	 * The overtaken player is written first, then the overtaking one, on a single line.
	 */
	public EventListCreator playerOvertaken(State<?, ?> state, Player<?> overtakenPlayer, Player<?> overtakingPlayer) {
		result.append("playerOvertaken: ")
			.append("overtakenPlayer=").append(overtakenPlayer)
			.append(", overtakingPlayer=").append(overtakingPlayer).append("\n");
		return this;
	}

	public EventListCreator finished(State<?, ?> state) {
		result.append("finished").append("\n");
		return this;
	}
}
