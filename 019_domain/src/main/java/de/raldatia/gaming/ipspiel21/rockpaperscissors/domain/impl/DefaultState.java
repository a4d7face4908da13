package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.State;

/**
 * The state of a game; its copies keep the moves and outcomes chosen so far.
 */
public class DefaultState extends State {

	public DefaultState(final Player firstPlayer, final Player secondPlayer) {
		super(firstPlayer, secondPlayer);
	}

	@Override
	public State deepCopy() {
		return new DefaultState(copy(getFirstPlayer()), copy(getSecondPlayer()));
	}

	/**
	 * The move and the outcome are set on the copy explicitly, and the move is copied as well. A
	 * null move or an empty outcome is left unset.
	 */
	private static Player copy(final Player player) {
		final Player copy = player.deepCopy();
		if (player.getMove() != null) {
			copy.setMove(player.getMove().deepCopy());
		}
		player.getOutcome().ifPresent(copy::setOutcome);
		return copy;
	}

}
