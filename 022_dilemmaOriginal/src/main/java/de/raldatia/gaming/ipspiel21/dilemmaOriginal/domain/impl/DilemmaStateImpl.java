/*
 * Runs one round of the two-player dilemma. The constructor builds both players against this
 * state, and the players read their state and outcome back from it by name, so the player name is
 * the shared key between state and players. setAnswer stores a move on a player. nextTurn then
 * scores the round, but only once computeNextPlayers is empty: each player gets WON, LOST or DRAW
 * and then its outcome. deepCopy rebuilds both players against the new state and copies both maps.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayerBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Default implementation of the DilemmaState.
 */
final class DilemmaStateImpl implements DilemmaState {

	/** The first player. */
	private final DilemmaPlayer firstPlayer;
	/** The second player. */
	private final DilemmaPlayer secondPlayer;
	/** The outcomes of the players. */
	private final Map<String, Double> playerOutcomes;
	/** The states of the players. */
	private final Map<String, PlayerState> playerStates;

	/**
	 * Creates a new game state instance with the players built by the given builders.
	 */
	DilemmaStateImpl(final DilemmaPlayerBuilder firstPlayerBuilder, final DilemmaPlayerBuilder secondPlayerBuilder)
			throws GameException {
		// Players are built with this before the maps below are assigned, so a builder or player
		// that asked this state for a player's state or outcome during build would find a null
		// map.
		this.firstPlayer = Objects.requireNonNull(firstPlayerBuilder, "firstPlayerBuilder").build(this);
		this.secondPlayer = Objects.requireNonNull(secondPlayerBuilder, "secondPlayerBuilder").build(this);
		this.playerOutcomes = new LinkedHashMap<>();
		this.playerStates = new LinkedHashMap<>();
		this.playerStates.put(firstPlayer.getName(), PlayerState.PLAYING);
		this.playerStates.put(secondPlayer.getName(), PlayerState.PLAYING);
		// The check runs after both puts, so with equal names playerStates briefly holds one
		// entry, but the exception ends construction before the state can be used.
		if (firstPlayer.getName().equals(secondPlayer.getName())) {
			throw new IllegalArgumentException(
					String.format("Both players have the same name '%s'.", firstPlayer.getName()));
		}
	}

	DilemmaStateImpl(final DilemmaStateImpl source) {
		// Copies are bound to the new state, and the copied players start without a move, so
		// computeNextPlayers on a copy reports both players again.
		this.firstPlayer = source.firstPlayer.deepCopy(this);
		this.secondPlayer = source.secondPlayer.deepCopy(this);
		this.playerOutcomes = new LinkedHashMap<>(source.playerOutcomes);
		this.playerStates = new LinkedHashMap<>();
		// States are read from the source by name, so a finished round keeps its result, for
		// example WON stays WON in the copy.
		this.playerStates.put(firstPlayer.getName(), source.playerStates.get(firstPlayer.getName()));
		this.playerStates.put(secondPlayer.getName(), source.playerStates.get(secondPlayer.getName()));
	}

	@Override
	public DilemmaPlayer getFirstPlayer() {
		return this.firstPlayer;
	}

	@Override
	public DilemmaPlayer getSecondPlayer() {
		return this.secondPlayer;
	}

	@Override
	public String toString() {
		return String.format("DilemmaState[firstPlayer=%s, secondPlayer=%s, playerOutcomes=%s, playerStates=%s]",
				this.firstPlayer, this.secondPlayer, this.playerOutcomes, this.playerStates);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof DilemmaStateImpl) {
			final DilemmaStateImpl other = (DilemmaStateImpl) obj;
			// Only the players are compared, but player equality reads state and outcome through
			// each player's own state, so both maps take part indirectly.
			return this.firstPlayer.equals(other.firstPlayer) && this.secondPlayer.equals(other.secondPlayer);
		}
		return false;
	}
	
	@Override
	public DilemmaState deepCopy() {
		return new DilemmaStateImpl(this);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.firstPlayer, this.secondPlayer);
	}
	
	public Map<String, DilemmaPlayer> getPlayers() {
		// A new map is built on every call, first player then second, so changing the returned map
		// does not change this state.
		final Map<String, DilemmaPlayer> result = new LinkedHashMap<>();
		result.put(this.firstPlayer.getName(), this.firstPlayer);
		result.put(this.secondPlayer.getName(), this.secondPlayer);
		return result;
	}
	
	@Override
	public PlayerState getPlayerState(final String playerName) throws IllegalArgumentException {
		// An unknown name throws instead of returning null.
		final PlayerState result = this.playerStates.get(playerName);
		if (result != null) {
			return result;
		}
		throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
	}

	public void setPlayerState(final String playerName, final PlayerState newState) throws IllegalArgumentException {
		if (this.playerStates.containsKey(playerName)) {
			this.playerStates.put(playerName, newState);
			// Going back to PLAYING drops a stored outcome, so getPlayerOutcome falls back to the
			// interface default until a new outcome is set.
			if (newState.equals(PlayerState.PLAYING)) {
				this.playerOutcomes.remove(playerName);
			}
		} else {
			throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
		}
	}

	@Override
	public Optional<Double> getPlayerOutcome(final String playerName) throws IllegalArgumentException {
		if (this.playerStates.containsKey(playerName)) {
			final Double outcome = this.playerOutcomes.get(playerName);
			return outcome != null ? Optional.of(outcome) : DilemmaState.super.getPlayerOutcome(playerName);
		} else {
			throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
		}
	}

	public void setPlayerOutcome(final String playerName, final double newOutcome) throws IllegalArgumentException {
		// An outcome is accepted only for a player whose state is no longer PLAYING, so callers
		// must set the state first.
		if (getPlayerState(playerName).equals(PlayerState.PLAYING)) {
			throw new IllegalArgumentException(String.format("Cannot set outcome for player %s.", playerName));
		} else {
			this.playerOutcomes.put(playerName, newOutcome);
		}
	}
	
	/**
	 * Computes the next players.
	 * 
	 * @return The players.
	 */
	public Set<DilemmaPlayer> computeNextPlayers() {
		final Set<DilemmaPlayer> playersWithoutAnswer = new LinkedHashSet<>();
		// A null move marks a player still waiting, so a player is listed here until setAnswer
		// gives it a move.
		if (getFirstPlayer().getMove() == null) {
			playersWithoutAnswer.add(firstPlayer);
		}
		if (getSecondPlayer().getMove() == null) {
			playersWithoutAnswer.add(secondPlayer);
		}
		return playersWithoutAnswer;
	}
	
	/**
	 * Update states and outcomes after a new move is made. 
	 */
	public void nextTurn() {
		calculateOutcome();
	}
	
	/**
	 * Sets the state and outcome for every player after all players have moved.
	 */
	private void calculateOutcome() {
		// With either move still null, nothing is scored and nextTurn leaves states and outcomes
		// unchanged.
		if (this.computeNextPlayers().isEmpty()) {
			this.generateOutcomes(firstPlayer, secondPlayer);
			this.generateOutcomes(secondPlayer, firstPlayer);
		}
	}
	
	/**
	 * Sets the player state and outcome with his move.
	 * @param player: The player to compare.
	 * @param opponent: The other player.
	 */	
	private void generateOutcomes(DilemmaPlayer player, DilemmaPlayer opponent) {
		// Each player is scored with its own outcome table, own move first.
		final Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> possibleOutcomes = player.getPossibleOutcomes();
		// Both moves must be keys in the tables; lookup goes by the moves' equals and hashCode,
		// since the default table holds its own move instances.
		final Map<AbstractDilemmaMove, Double> outcomesForOwnMove = possibleOutcomes.get(player.getMove());
		final Double outcome = outcomesForOwnMove.get(opponent.getMove());
		// The higher reward wins, equal rewards draw; with the default table 0 wins against -10,
		// and both -1 or both -8 draw.
		final int comparison = outcome.compareTo(opponent.getPossibleOutcomes().get(opponent.getMove()).get(player.getMove()));
		// The state is set before the outcome because setPlayerOutcome rejects a player still
		// PLAYING.
		this.setPlayerState(player.getName(), comparison > 0 ? PlayerState.WON : comparison < 0 ? PlayerState.LOST : PlayerState.DRAW);
		this.setPlayerOutcome(player.getName(), outcome);
	}
	
	@Override
	public void setAnswer(final DilemmaPlayer player, final AbstractDilemmaMove move) {
		// The move is stored on this state's player with the same name, so a player object taken
		// from another copy still updates the player held here.
		this.getPlayers().get(player.getName()).setMove(move);
	}
	
	@Override
	public DilemmaPlayer getOtherPlayer(final DilemmaPlayer player) {
		// Any player not equal to the first player, including one that belongs to no game, yields
		// the first player.
		return this.firstPlayer.equals(player) ? this.secondPlayer : this.firstPlayer;
	}
}
