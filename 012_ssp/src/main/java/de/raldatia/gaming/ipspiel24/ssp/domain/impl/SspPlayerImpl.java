package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Umsetzung der Schnittstelle {@link SspPlayer}.
 * <p>
 * KLASSENINVARIANTE: {@link #possibleOutcomes} != NULL && {@link #answer} !=
 * NULL.
 *
 */
final class SspPlayerImpl extends AbstractPlayer<SspPlayer> implements SspPlayer {

	/** Alle denkbaren Verteilungsmuster, die festegelegt werden koennen. */
	private final Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> possibleOutcomes;

	/** Vom Spieler gewaehlte Antwort, sofern schon gewaehlt. */
	private Optional<SspPossibleChoice> answer;

	/**
	 * Standardkonstruktor.
	 *
	 * @param name Dem Spieler zugewiesener Name;
	 * @throws NullPointerException, falls der Name oder einer der Parameter NULL
	 */
	SspPlayerImpl(final String name, final Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> possibleOutcomes)
			throws NullPointerException {
		super(name);

		// Only the outer map is copied and made read-only; the inner maps are still shared with
		// the caller.
		this.possibleOutcomes = Collections
				.unmodifiableMap(new LinkedHashMap<>(Objects.requireNonNull(possibleOutcomes, "possibleOutcomes")));

		// A new player has no answer yet, so SspStateImpl.computeNextPlayers counts it as still to
		// move.
		this.answer = Optional.empty();
	}

	/**
	 * <b>Copy-Konstruktor.</b>
	 *
	 * @param source Quelle, von welcher der Spieler kopiert werden soll.
	 * @throws NullPointerException, falls die Quelle NULL ist.
	 */
	SspPlayerImpl(final SspPlayer source) throws NullPointerException {
		super(source);
		// The copy shares the source's outcome map and answer Optional rather than duplicating
		// them.
		this.possibleOutcomes = source.getPossibleOutcomes();
		// setAnswer replaces the Optional instead of changing it, so an answer set later on the
		// copy never shows in the source.
		this.answer = source.getAnswer();
	}

	@Override
	public String toString() {
		return String.format("SspPlayer[name=%s, state=%s, outcome=%s, answer=%s]", this.getName(), this.getState(),
				this.getOutcome(), this.answer);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof SspPlayerImpl) {
			final SspPlayerImpl other = (SspPlayerImpl) obj;
			// Two players are equal only if answer and outcome table match as well as the
			// inherited fields.
			return super.equals(obj) && this.answer.equals(other.answer)
					&& this.possibleOutcomes.equals(other.possibleOutcomes);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal players hash alike.
		return super.hashCode() ^ Objects.hash(this.answer, this.possibleOutcomes);
	}

	@Override
	public Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> getPossibleOutcomes() {
		// Through the main constructor the outer map is read-only and writes to it throw
		// UnsupportedOperationException, while the inner maps stay writable.
		return this.possibleOutcomes;
	}

	@Override
	public Optional<SspPossibleChoice> getAnswer() {
		return this.answer;
	}

	@Override
	public void setAnswer(final SspPossibleChoice newAnswer) {
		// Any second call throws, even with the same answer; a null answer fails in Optional.of.
		if (this.answer.isPresent()) {
			// Spieler dürfen ihre Wahl nicht nachträglich ändern.
			throw new IllegalStateException(String.format("Player %s tried to change her answer.", this.getName()));
		} else {
			this.answer = Optional.of(newAnswer);
		}
	}

	@Override
	public SspPlayer deepCopy() {
		return new SspPlayerImpl(this);
	}

}
