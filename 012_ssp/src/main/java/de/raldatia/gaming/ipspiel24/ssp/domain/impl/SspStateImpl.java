package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Umsetzung der Schnittstelle {@link SspState}.
 *
 * KLASSENINVARIANTE: {@link #firstPlayer} != NULL && {@link #secondPlayer} !=
 * NULL.
 *
 */
final class SspStateImpl implements SspState {

	/** Alle Spieler eines Spiels. */
	private final SspPlayer firstPlayer, secondPlayer;

	/**
	 * Standardkonstruktor.
	 *
	 * @param firstPlayer  Spieler 1 dieses Spielstands.
	 * @param secondPlayer Spieler 2 dieses Spielstands.
	 * @throws IllegalArgumentException, falls Spieler 1 und Spieler 2 den gleichen
	 *                                   Namen besitzen.
	 * @throws NullPointerException,     falls einer der Spieler NULL ist.
	 */
	SspStateImpl(final SspPlayer firstPlayer, final SspPlayer secondPlayer)
			throws NullPointerException, GameException {
		// Names must differ because getPlayers keys by name; two equal names would leave a single
		// entry.
		this.firstPlayer = Objects.requireNonNull(firstPlayer, "firstPlayer");
		this.secondPlayer = Objects.requireNonNull(secondPlayer, "secondPlayer");

		// Beide Spieler muessen verschiedene Namen tragen.
		if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
			// Runs after both null checks, so a null player fails with NullPointerException first;
			// names are compared exactly with equals.
			throw new IllegalArgumentException(
					String.format("Both players have the same name '%s'.", this.firstPlayer.getName()));
		}
	}

	/**
	 * <b>Copy-Konstruktor.</b>
	 *
	 * @param source Quelle, von welcher der Spielstand kopiert werden soll.
	 * @throws NullPointerException, falls die Quelle NULL ist.
	 */
	SspStateImpl(final SspStateImpl source) throws NullPointerException {
		// Players are deep-copied so moves applied to the copy leave the source unchanged; the
		// name check is skipped because the source already passed it.
		this.firstPlayer = source.firstPlayer.deepCopy();
		this.secondPlayer = source.secondPlayer.deepCopy();
	}

	@Override
	public SspPlayer getFirstPlayer() {
		// Returns the stored player itself, so moves applied through it change this state
		// directly.
		return this.firstPlayer;
	}

	@Override
	public SspPlayer getSecondPlayer() {
		return this.secondPlayer;
	}

	@Override
	public String toString() {
		return String.format("SspState[firstPlayer=%s, secondPlayer=%s]", this.firstPlayer, this.secondPlayer);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof final SspStateImpl other) {
			// Equality depends on position: the same two players in swapped order give an unequal
			// state.
			return this.firstPlayer.equals(other.firstPlayer) && this.secondPlayer.equals(other.secondPlayer);
		} else {
			return false;
		}
	}

	@Override
	public SspState deepCopy() {
		return new SspStateImpl(this);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal states hash alike.
		return Objects.hash(this.firstPlayer, this.secondPlayer);
	}

	/**
	 * A new map on each call, ordered first player then second.
	 */
	public Map<String, SspPlayer> getPlayers() {
		Map<String, SspPlayer> result = new LinkedHashMap<>();
		result.put(this.firstPlayer.getName(), this.firstPlayer);
		result.put(this.secondPlayer.getName(), this.secondPlayer);
		// The map is new, but its values are the live players of this state.
		return result;
	}

	/**
	 * Does nothing until both players have answered. Each player is scored from their own table,
	 * own answer first: first ROCK, second SCISSORS reads player 1 at [ROCK][SCISSORS] and
	 * player 2 at [SCISSORS][ROCK]; the two values need not be opposite.
	 */
	public void nextTurn() {
		// A repeated call after scoring finds both answers still set and writes the same state and
		// outcome again.
		Set<SspPlayer> playersWithoutMove = this.computeNextPlayers();
		if (playersWithoutMove.isEmpty()) {
			// Beide Spieler haben einen Zug gewählt; jetzt wird ausgewertet.
			SspPossibleChoice answerOfFirstPlayer = this.getFirstPlayer().getAnswer().orElseThrow();
			SspPossibleChoice answerOfSecondPlayer = this.getSecondPlayer().getAnswer().orElseThrow();

			// Zug des ersten Spielers verwerten
			Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomesPlayer1 = firstPlayer.getPossibleOutcomes();
			// The builder checks that all nine pairs have a value, so this lookup relies on
			// players having been built through it.
			Double outcomeOfFirstPlayer = outcomesPlayer1.get(answerOfFirstPlayer).get(answerOfSecondPlayer);
			// The state is derived before anything is stored, so a null value throws in
			// outcomeToState and leaves this player unchanged.
			this.firstPlayer.setState(SspStateImpl.outcomeToState(outcomeOfFirstPlayer));
			this.firstPlayer.setOutcome(outcomeOfFirstPlayer);

			// Zug des zweiten Spielers verwerten
			Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomesPlayer2 = secondPlayer.getPossibleOutcomes();
			// The indices are swapped compared with player 1; if this lookup fails, the first
			// player has already been scored.
			Double outcomeOfSecondPlayer = outcomesPlayer2.get(answerOfSecondPlayer).get(answerOfFirstPlayer);
			this.secondPlayer.setState(SspStateImpl.outcomeToState(outcomeOfSecondPlayer));
			this.secondPlayer.setOutcome(outcomeOfSecondPlayer);
		}
	}

	/**
	 * Players whose answer is still empty, first before second; an empty set means the round can
	 * be scored.
	 */
	public Set<SspPlayer> computeNextPlayers() {
		// Insertion order keeps the first player ahead of the second in the result.
		Set<SspPlayer> playersWithoutMove = new LinkedHashSet<>();
		if (this.getFirstPlayer().getAnswer().isEmpty()) {
			playersWithoutMove.add(this.getFirstPlayer());
		}
		if (this.getSecondPlayer().getAnswer().isEmpty()) {
			playersWithoutMove.add(this.getSecondPlayer());
		}
		return playersWithoutMove;
	}

	/**
	 * Errechnet aus einem Verteilungsergebnis den {@link PlayerState}: ein
	 * positives Ergebnis ist ein Gewinn, ein negatives ein Verlust und null ein
	 * Unentschieden.
	 * <p>
	 * PRECONDITION: Eine Verteilung muss gegeben sein.
	 * </p>
	 *
	 *
	 * @param outcome Das Ergebnis, dessen Status gesucht wird.
	 * @return Der errechnete Status in dieser Partie.
	 */
	private static PlayerState outcomeToState(final Double outcome) {
		// For example 2.0 gives WON, -1.0 LOST, 0.0 DRAW; -0.0 and NaN also give DRAW since both
		// comparisons are false. A null outcome throws on unboxing.
		return outcome > 0 ? PlayerState.WON : (outcome < 0 ? PlayerState.LOST : PlayerState.DRAW);
	}
}
