/*
 * Scores one round between exactly two players. Players join the round until each has a move;
 * computeNextPlayers returns those still without one. nextTurn then reads each player's payoff
 * from its own table and sets both outcomes. Only after that does it derive WON, DRAW or LOST by
 * comparing the two outcomes. Every name-based operation looks players up through getPlayers, so
 * player names must differ.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.core.domain.PlayerState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class State implements de.raldatia.gaming.core.domain.State<Player, State> {

	private final Player player1;
	private final Player player2;

	public State(final Player firstPlayer, final Player secondPlayer) {
		this.player1 = firstPlayer;
		this.player2 = secondPlayer;
	}

	/**
	 * Builds a fresh map keyed by player name on every call. If both names were equal, the second
	 * put would replace the first and one player would disappear.
	 */
	@Override
	public Map<String, Player> getPlayers() {
		return new HashMap<String, Player>(2) {
			private static final long serialVersionUID = 1L;

			{
				put(State.this.player1.getName(), State.this.player1);
				put(State.this.player2.getName(), State.this.player2);
			}
		};
	}

	@Override
	public PlayerState getPlayerState(final String playerName) throws IllegalArgumentException {
		try {
			// findFirst().get() throws NoSuchElementException for an unknown name; the catch turns
			// this into the IllegalArgumentException callers expect.
			return getPlayers().values().stream().filter(player -> player.getName().equals(playerName)).findFirst().get().getState();
		} catch (final Exception e) {
			throw new IllegalArgumentException(String.format("Player %s not playing in this game", playerName), e);
		}
	}

	@Override
	public void setPlayerState(final String playerName, final PlayerState newState) throws IllegalArgumentException {
		// Null is rejected before the lookup, so it is reported with its own message rather than
		// as an unknown player.
		if (newState == null) {
			throw new IllegalArgumentException(String.format("Must not set null as %s's state", playerName));
		}
		try {
			getPlayers().values().stream().filter(player -> player.getName().equals(playerName)).findFirst().get().setPlayerState(newState);
		} catch (final Exception e) {
			throw new IllegalArgumentException(String.format("Player %s not playing in this game", playerName), e);
		}
	}

	public void setPlayerOutcome(final String playerName, final double newOutcome) throws IllegalArgumentException {
		try {
			getPlayers().values().stream().filter(player -> player.getName().equals(playerName)).findFirst().get().setOutcome(newOutcome);
		} catch (final Exception e) {
			throw new IllegalArgumentException(String.format("Player %s not playing in this game", playerName), e);
		}
	}

	@Override
	public Set<Player> computeNextPlayers() {
		// A player counts as still to move while its move is null. Once both have moved, this
		// returns an empty set.
		return getPlayers().values().stream().filter(player -> player.getMove() == null).collect(Collectors.toSet());
	}

	@Override
	public void nextTurn() {
		calculateOutcome();
	}

	@Override
	public abstract State deepCopy();

	/**
	 * Does nothing until both players have a move. The order matters: both outcomes must be set
	 * before any state is computed, because calculatePlayerState reads both Optionals with get.
	 */
	private void calculateOutcome() {
		if (this.getPlayers().values().stream().filter(player -> (player.getMove() == null)).count() == 0) {
			this.player1.setOutcome(this.calculateOutcomeHelper(this.player1, this.player2));
			this.player2.setOutcome(this.calculateOutcomeHelper(this.player2, this.player1));
			this.player1.setPlayerState(this.calculatePlayerState(this.player1, this.player2));
			this.player2.setPlayerState(this.calculatePlayerState(this.player2, this.player1));
		}
	}

	private Double calculateOutcomeHelper(final Player firstPlayer, final Player secondPlayer) {
		// Reads the row for the first player's own move and the column for the opponent's move. If
		// the entry is missing, the null result makes setOutcome throw, because Optional.of
		// rejects null.
		return firstPlayer.getPossibleOutcomes().get(firstPlayer.getMove()).get(secondPlayer.getMove());
	}

	private PlayerState calculatePlayerState(final Player firstPlayer, final Player secondPlayer) {
		final Double p1out = firstPlayer.getOutcome().get();
		final Double p2out = secondPlayer.getOutcome().get();
		// For example, outcomes 3.0 and 1.0 give WON for the first player and LOST for the second.
		// Equal values give DRAW for both.
		if (p1out.equals(p2out)) {
			return PlayerState.DRAW;
		} else if (p1out > p2out) {
			return PlayerState.WON;
		} else {
			return PlayerState.LOST;
		}
	}

	@Override
	public String toString() {
		return String.format("State(players = %s)", this.getPlayers());
	}

	public Player getFirstPlayer() {
		return this.player1;
	}

	public Player getSecondPlayer() {
		return this.player2;
	}

}
