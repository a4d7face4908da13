package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteState;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Umsetzung der Schnittstelle {@link KopfundZahlundKanteState}.
 *
 * KLASSENINVARIANTE: {@link #firstPlayer} != NULL && {@link #secondPlayer} !=
 * NULL.
 *
 */
final class KopfundZahlundKanteStateImpl implements KopfundZahlundKanteState {

	/** Alle Spieler eines Spiels. */
	private final KopfundZahlundKantePlayer firstPlayer, secondPlayer;

	/**
	 * Standardkonstruktor.
	 *
	 * @param firstPlayer  Spieler 1 dieses Spielstands.
	 * @param secondPlayer Spieler 2 dieses Spielstands.
	 * @throws IllegalArgumentException, falls Spieler 1 und Spieler 2 den gleichen
	 *                                   Namen besitzen.
	 * @throws NullPointerException,     falls einer der Spieler NULL ist.
	 */
	KopfundZahlundKanteStateImpl(final KopfundZahlundKantePlayer firstPlayer, final KopfundZahlundKantePlayer secondPlayer)
			throws NullPointerException, GameException {
		// Names must differ because getPlayers keys by name; two equal names would leave a single
		// entry.
		this.firstPlayer = Objects.requireNonNull(firstPlayer, "firstPlayer");
		this.secondPlayer = Objects.requireNonNull(secondPlayer, "secondPlayer");

		// Beide Spieler muessen verschiedene Namen tragen.
		if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
			// This throws IllegalArgumentException, even though the constructor declares
			// GameException.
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
	KopfundZahlundKanteStateImpl(final KopfundZahlundKanteStateImpl source) throws NullPointerException {
		// Players are deep-copied so moves applied to the copy leave the source unchanged; the
		// name check is skipped because the source already passed it.
		this.firstPlayer = source.firstPlayer.deepCopy();
		this.secondPlayer = source.secondPlayer.deepCopy();
	}

	@Override
	public KopfundZahlundKantePlayer getFirstPlayer() {
		return this.firstPlayer;
	}

	@Override
	public KopfundZahlundKantePlayer getSecondPlayer() {
		return this.secondPlayer;
	}

	@Override
	public String toString() {
		return String.format("KopfundZahlundKanteState[firstPlayer=%s, secondPlayer=%s]", this.firstPlayer, this.secondPlayer);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof final KopfundZahlundKanteStateImpl other) {
			// Order matters: the same two players in swapped seats are not equal.
			return this.firstPlayer.equals(other.firstPlayer) && this.secondPlayer.equals(other.secondPlayer);
		} else {
			return false;
		}
	}

	@Override
	public KopfundZahlundKanteState deepCopy() {
		return new KopfundZahlundKanteStateImpl(this);
	}

	@Override
	public int hashCode() {
		// Order-sensitive like equals, so swapped players also hash differently.
		return Objects.hash(this.firstPlayer, this.secondPlayer);
	}

	/**
	 * A new map on each call, ordered first player then second.
	 */
	public Map<String, KopfundZahlundKantePlayer> getPlayers() {
		Map<String, KopfundZahlundKantePlayer> result = new LinkedHashMap<>();
		// The constructor forbids equal names, so the map always holds two entries.
		result.put(this.firstPlayer.getName(), this.firstPlayer);
		result.put(this.secondPlayer.getName(), this.secondPlayer);
		return result;
	}

	/**
	 * Does nothing until both players have answered. Each player is scored from their own table,
	 * own answer first: first HEAD, second EDGE reads player 1 at [HEAD][EDGE] and
	 * player 2 at [EDGE][HEAD]; the two values need not be opposite.
	 */
	public void nextTurn() {
		// Answers are never cleared here, so calling this again after scoring repeats the same
		// result.
		Set<KopfundZahlundKantePlayer> playersWithoutMove = this.computeNextPlayers();
		if (playersWithoutMove.isEmpty()) {
			// Beide Spieler haben einen Zug gewählt; jetzt wird ausgewertet.
			KopfundZahlundKanteAnswerEnum answerOfFirstPlayer = this.getFirstPlayer().getAnswer().orElseThrow();
			// This cannot throw here: an empty set means both answers are present.
			KopfundZahlundKanteAnswerEnum answerOfSecondPlayer = this.getSecondPlayer().getAnswer().orElseThrow();

			// Zug des ersten Spielers verwerten
			Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomesPlayer1 = firstPlayer.getPossibleOutcomes();
			// The builder checks that all nine pairs have a value, so this lookup relies on
			// players having been built through it.
			Double outcomeOfFirstPlayer = outcomesPlayer1.get(answerOfFirstPlayer).get(answerOfSecondPlayer);
			// Each state is decided from that player's own value alone, so both players can end
			// WON or both LOST.
			this.firstPlayer.setState(KopfundZahlundKanteStateImpl.outcomeToState(outcomeOfFirstPlayer));
			this.firstPlayer.setOutcome(outcomeOfFirstPlayer);

			// Zug des zweiten Spielers verwerten
			Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomesPlayer2 = secondPlayer.getPossibleOutcomes();
			Double outcomeOfSecondPlayer = outcomesPlayer2.get(answerOfSecondPlayer).get(answerOfFirstPlayer);
			this.secondPlayer.setState(KopfundZahlundKanteStateImpl.outcomeToState(outcomeOfSecondPlayer));
			this.secondPlayer.setOutcome(outcomeOfSecondPlayer);
		}
	}

	/**
	 * Players whose answer is still empty, first before second; an empty set means the round can
	 * be scored.
	 */
	public Set<KopfundZahlundKantePlayer> computeNextPlayers() {
		Set<KopfundZahlundKantePlayer> playersWithoutMove = new LinkedHashSet<>();
		if (this.getFirstPlayer().getAnswer().isEmpty()) {
			// The LinkedHashSet keeps the first player ahead of the second.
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
