/*
 * Extends the core state with access to both players, a way to record and read each player's
 * chosen move, and a mapping from a player's end state to a number.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.Optional;

public interface FreizeitState extends State<FreizeitPlayer, FreizeitState> {

	FreizeitPlayer getFirstPlayer();

	FreizeitPlayer getSecondPlayer();

	/**
	 * WON maps to 2.0, LOST to 1.0, DRAW and RESIGNED to 0.0; any other state gives an empty
	 * Optional.
	 */
	default Optional<Double> getPlayerOutcome(String playerName) throws IllegalArgumentException {
		switch (getPlayerState(playerName)) {
		case WON:
			return Optional.of(2d);
		case LOST:
			return Optional.of(1d);
		case DRAW:
		case RESIGNED:
			return Optional.of(0d);
		default:
			return Optional.empty();
		}
	}

	void setAnswer(FreizeitPlayer player, AbstractFreizeitMove move);

	AbstractFreizeitMove getPlayerMove(FreizeitPlayer player);

}
