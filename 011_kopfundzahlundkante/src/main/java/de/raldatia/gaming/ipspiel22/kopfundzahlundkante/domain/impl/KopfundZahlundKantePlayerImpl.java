package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Umsetzung der Schnittstelle {@link KopfundZahlundKantePlayer}.
 * <p>
 * KLASSENINVARIANTE: {@link #possibleOutcomes} != NULL && {@link #answer} !=
 * NULL.
 *
 */
final class KopfundZahlundKantePlayerImpl extends AbstractPlayer<KopfundZahlundKantePlayer> implements KopfundZahlundKantePlayer {

	/** Alle denkbaren Verteilungsmuster, die festegelegt werden koennen. */
	private final Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> possibleOutcomes;

	/** Vom Spieler gewaehlte Antwort, sofern schon gewaehlt. */
	private Optional<KopfundZahlundKanteAnswerEnum> answer;

	/**
	 * Standardkonstruktor.
	 *
	 * @param name Dem Spieler zugewiesener Name;
	 * @throws NullPointerException, falls der Name oder einer der Parameter NULL
	 */
	KopfundZahlundKantePlayerImpl(final String name, final Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> possibleOutcomes)
			throws NullPointerException {
		super(name);

		// Only the outer map is copied and made read-only; the inner maps are still shared with
		// the caller.
		this.possibleOutcomes = Collections
				.unmodifiableMap(new LinkedHashMap<>(Objects.requireNonNull(possibleOutcomes, "possibleOutcomes")));

		// Every new player starts without an answer, so computeNextPlayers lists it until
		// setAnswer is called.
		this.answer = Optional.empty();
	}

	/**
	 * <b>Copy-Konstruktor.</b>
	 *
	 * @param source Quelle, von welcher der Spieler kopiert werden soll.
	 * @throws NullPointerException, falls die Quelle NULL ist.
	 */
	KopfundZahlundKantePlayerImpl(final KopfundZahlundKantePlayer source) throws NullPointerException {
		super(source);
		// The copy shares the source's outcome map and answer Optional rather than duplicating
		// them.
		this.possibleOutcomes = source.getPossibleOutcomes();
		// Optional is immutable, so a later setAnswer on the copy replaces only the copy's field.
		this.answer = source.getAnswer();
	}

	@Override
	public String toString() {
		// The answer prints in Optional form, for example Optional[HEAD] or Optional.empty.
		return String.format("KopfundZahlundKantePlayer[name=%s, state=%s, outcome=%s, answer=%s]", this.getName(), this.getState(),
				this.getOutcome(), this.answer);
	}

	@Override
	public boolean equals(final Object obj) {
		// The class is final, so instanceof matches only this exact class.
		if (obj instanceof KopfundZahlundKantePlayerImpl) {
			final KopfundZahlundKantePlayerImpl other = (KopfundZahlundKantePlayerImpl) obj;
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
	public Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> getPossibleOutcomes() {
		return this.possibleOutcomes;
	}

	@Override
	public Optional<KopfundZahlundKanteAnswerEnum> getAnswer() {
		return this.answer;
	}

	@Override
	public void setAnswer(final KopfundZahlundKanteAnswerEnum newAnswer) {
		// Any second call throws, even with the same answer; a null answer fails in Optional.of.
		if (this.answer.isPresent()) {
			// Spieler dürfen ihre Wahl nicht nachträglich ändern.
			throw new IllegalStateException(String.format("Player %s tried to change her answer.", this.getName()));
		} else {
			// Once set, the answer stays until the player is replaced; nothing in this class
			// clears it.
			this.answer = Optional.of(newAnswer);
		}
	}

	@Override
	public KopfundZahlundKantePlayer deepCopy() {
		return new KopfundZahlundKantePlayerImpl(this);
	}

}
