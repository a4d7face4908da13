/*
 * Holds one participant: a name, the move for the current round, the payoff it received and its
 * win/draw/loss state. The payoff table maps the player's own move to the opponent's move to a
 * payoff. State reads this table to score a round, then writes back the outcome and the resulting
 * PlayerState. The move and outcome stay mutable so that one round can be played on the same
 * object.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.evolution.EvolutionPlayerImpl;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl.DefaultPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class Player extends EvolutionPlayerImpl implements de.raldatia.gaming.core.domain.Player {

	private final String name;
	private Move move;
	/**
	 * Stays empty until an outcome is first assigned.
	 */
	private Optional<Double> outcome = Optional.empty();
	/**
	 * The outer key is this player's move and the inner key is the opponent's move. Each player
	 * keeps its own table, so the two tables may differ.
	 */
	private final Map<Move, Map<Move, Double>> possibleOutcomes;
	private PlayerState playerState;

	public Player(final String name, final Map<Move, Map<Move, Double>> possibleOutcomes, final PlayerState playerState) {
		this.name = name;
		this.possibleOutcomes = possibleOutcomes;
		this.playerState = playerState;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public PlayerState getState() {
		return playerState;
	}

	public Optional<Double> getOutcome() {
		return this.outcome;
	}

	public Map<Move, Map<Move, Double>> getPossibleOutcomes() {
		return possibleOutcomes;
	}

	@Override
	public String toString() {
		return String.format("Player(name = %s, outcome = %s, move = %s, state = %s)", this.name, this.outcome, this.move, this.playerState);
	}

	public Move getMove() {
		return this.move;
	}

	public void setMove(final Move rpsMove) {
		this.move = rpsMove;
	}

	public void setPlayerState(final PlayerState state) {
		this.playerState = state;
	}

	public void setOutcome(final Double outcome) {
		this.outcome = Optional.of(outcome);
	}

	/**
	 * The copy is a DefaultPlayer with the same name and state and a rebuilt payoff table. The
	 * current move and outcome are not carried over, so the copy starts with no move and an empty
	 * outcome.
	 */
	public Player deepCopy() {
		return new DefaultPlayer(this.getName(), this.deepCopyOfPossibleOutcomes(this.getPossibleOutcomes()), this.getState());
	}

	/**
	 * Rebuilds both map levels as new HashMaps and deep-copies every Move key. Later changes to
	 * the source maps therefore do not reach the copy.
	 */
	public Map<Move, Map<Move, Double>> deepCopyOfPossibleOutcomes(final Map<Move, Map<Move, Double>> outerMap) {
		final HashMap<Move, Map<Move, Double>> newPossibleOutcomes = new HashMap<Move, Map<Move, Double>>();
		outerMap.forEach((outerMove, innerMap) -> {
			final HashMap<Move, Double> newInnerMap = new HashMap<Move, Double>();
			innerMap.forEach((innerMove, auszahlung) -> {
				final Move newInnerMove = innerMove.deepCopy();
				// Unboxing and reboxing here throws a NullPointerException if the table holds a
				// null payoff.
				final Double newAuszahlung = auszahlung.doubleValue();
				newInnerMap.put(newInnerMove, newAuszahlung);
			});
			final Move newOuterMove = outerMove.deepCopy();
			newPossibleOutcomes.put(newOuterMove, newInnerMap);
		});
		return newPossibleOutcomes;

	}

}
