package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;
import de.raldatia.gaming.ipspiel21.evolution.EvolutionPlayerImpl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Default implementation of the {@link DilemmaPlayer}.
 */
public final class DilemmaPlayerImpl extends EvolutionPlayerImpl implements DilemmaPlayer {

	/** The state of the game with the info about the other players. */
	private final DilemmaState gameState;
	/** The player's name. */
	private final String name;
	/** The move of the player. */
	private AbstractDilemmaMove move;
	/** The possible outcomes. */
	private final Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> possibleOutcomes;
	
	
	/**
	 * Creates a new player instance.
	 * 
	 * @param gameState        Game state with the information about the other
	 *                         players.
	 * @param name             The name of the player.
	 * @param possibleOutcomes The possible outcomes of the player.
	 * @throws NullPointerException If {@code name} or {@code possibleOutcomes} is {@code null}.
	 */
	DilemmaPlayerImpl(DilemmaState gameState, String name,
			Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> possibleOutcomes) {
		super();
		this.gameState = gameState;
		this.name = Objects.requireNonNull(name, "name");
		// The outer map is copied and wrapped read-only, but the inner maps are shared with the
		// caller and stay mutable.
		this.possibleOutcomes = Collections.unmodifiableMap(
					new LinkedHashMap<>(Objects.requireNonNull(possibleOutcomes, "possibleOutcomes")));
	}

	@Override
	public String toString() {
		return String.format(
				"DilemmaPlayer[name=%s, state=%s, outcome=%s, move=%s]",name,
				getState(),
				getOutcome(), move);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DilemmaPlayerImpl) {
			final DilemmaPlayerImpl other = (DilemmaPlayerImpl) obj;
			// Equality also compares state and outcome, which are read live from the game state,
			// so two players can stop being equal once the game moves on while the hash code stays
			// the same.
			return name.equals(other.name) && (getState().equals(other.getState()))
				&& (Objects.equals(getMove(), other.getMove())) 
				&& (getOutcome().equals(other.getOutcome()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Only the name is hashed so the hash stays stable while move, state and outcome change;
		// this is consistent with equals because equal players share a name.
		return name.hashCode();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> getPossibleOutcomes() {
		return possibleOutcomes;
	}

	public PlayerState getState() {
		// Throws IllegalArgumentException if the bound state does not know this name.
		return gameState.getPlayerState(name);
	}

	public Optional<Double> getOutcome() {
		return gameState.getPlayerOutcome(name);
	}

	/**
	 * Creates a deep copy of this player.
	 * 
	 * @param newGameState Game state of the player's copy.
	 * @return The deep copied player.
	 */
	@Override
	public DilemmaPlayer deepCopy(DilemmaState newGameState) {
		// The move is not carried over, so the copy starts with no move chosen; the outcome map is
		// shared read-only, and so is the history of games, which strategies read on the copy.
		final DilemmaPlayer copy = new DilemmaPlayerImpl(newGameState, this.name, 
				this.possibleOutcomes);
		copy.setGameHistoryCollection(getGameHistoryCollection());
		return copy;
	}
	
	/**
	 * Returns the move of the player.
	 */
	@Override
	public AbstractDilemmaMove getMove() {
		return move;
	}

	/**
	 * Sets the move of the player.
	 * 
	 * @param move The move.
	 */
	@Override
	public void setMove(AbstractDilemmaMove move) {
		this.move = move;
	}
	
	
}
