package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayer;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKantePlayerBuilder;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteAnswerEnum;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

/**
 * Umsetzung der Schnittstelle {@link KopfundZahlundKantePlayerBuilder}.
 *
 */
final class KopfundZahlundKantePlayerBuilderImpl implements KopfundZahlundKantePlayerBuilder {

	/**
	 * Empty until changeName is called; build fails while it is still empty.
	 */
	private Optional<String> name;

	/**
	 * The outer key is the player's own answer and the inner key the opponent's; the value is this
	 * player's result.
	 */
	private Optional<Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>>> possibleOutcomes;

	/**
	 * Standardkonstruktor.
	 */
	KopfundZahlundKantePlayerBuilderImpl() {
		// Both fields start empty so that build can tell whether each setter was called.
		this.name = Optional.empty();
		this.possibleOutcomes = Optional.empty();
	}

	@Override
	public KopfundZahlundKantePlayerBuilderImpl changeName(final String newName) {
		// Optional.of rejects a null name here with a NullPointerException, before build is ever
		// reached.
		this.name = Optional.of(newName);
		return this;
	}

	@Override
	public KopfundZahlundKantePlayerBuilder changePossibleOutcomes(Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> newPossibleOutcomes) {
		// A null map is rejected here too; its contents are checked only in build.
		this.possibleOutcomes = Optional.of(newPossibleOutcomes);
		return this;
	}

	/**
	 * A missing name or outcome table surfaces as NoSuchElementException from orElseThrow, not as
	 * GameException. The name is resolved before the outcome check runs.
	 */
	@Override
	public KopfundZahlundKantePlayer build() throws GameException {
		// Wirft, falls Name oder Verteilung nicht gesetzt wurden.
		return new KopfundZahlundKantePlayerImpl(this.name.orElseThrow(),
				checkPossibleOutcomes(this.possibleOutcomes.orElseThrow()));
	}

	/**
	 * Besitzt ein Spieler unter einem bestimmten Spielzug unter Umstanden keine
	 * erdenlichen Gewinn- oder Verlustmoeglichkeiten, so schleudert diese Methode.
	 * <p>
	 * NACHBEDINGUNG: Die uebergebene Map wird transparent an den Verwender
	 * zurueckgegeben.
	 *
	 * @param outcomes Die Map, die geprueft werden soll.
	 * @return Die Map selbst.
	 */
	private Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> checkPossibleOutcomes(
			final Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomes) {
		// All nine pairs of own move and opponent move need a value, because KopfundZahlundKanteStateImpl.nextTurn
		// looks up whichever pair was played with no fallback.
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.TAIL, KopfundZahlundKanteAnswerEnum.TAIL);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.TAIL, KopfundZahlundKanteAnswerEnum.HEAD);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.TAIL, KopfundZahlundKanteAnswerEnum.EDGE);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.HEAD, KopfundZahlundKanteAnswerEnum.HEAD);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.HEAD, KopfundZahlundKanteAnswerEnum.TAIL);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.HEAD, KopfundZahlundKanteAnswerEnum.EDGE);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.EDGE, KopfundZahlundKanteAnswerEnum.HEAD);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.EDGE, KopfundZahlundKanteAnswerEnum.TAIL);
		checkPossibleOutcome(outcomes, KopfundZahlundKanteAnswerEnum.EDGE, KopfundZahlundKanteAnswerEnum.EDGE);
		// The map is returned as given, not copied; only the player constructor copies its outer
		// level.
		return outcomes;
	}

	/**
	 * Ueber prueft diese Methode, ob unter einem bestimmten Zug mindestens eine
	 * erdenkliche Gewinn- oder Verlustmoeglichkeit besteht. Trifft das nicht zu,
	 * schleudert diese Methode.
	 *
	 * <p>
	 * PRECONDITION: Im übergebenen Verteilungsplan muss eine erdenkliche Gewinn-
	 * oder Verlustverteilung für den entsprechenden Zug festgelegt sein.
	 * </p>
	 *
	 * @param outcomes    Der Verteilungsplan auf dem geprueft werden soll.
	 * @param firstChoice Eigener Zug, der geprueft werden soll.
	 * @param secondChoice Zug des Gegenspielers, der geprueft werden soll.
	 */
	private void checkPossibleOutcome(final Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> outcomes,
			final KopfundZahlundKanteAnswerEnum firstChoice, final KopfundZahlundKanteAnswerEnum secondChoice) {
		// An absent own move yields an empty inner map, so it is reported as a missing outcome
		// instead of a NullPointerException. A key mapped to null fails the same way.
		Map<KopfundZahlundKanteAnswerEnum, Double> innerOutcomes = outcomes.getOrDefault(firstChoice, Collections.emptyMap());
		// A value of 0.0 counts as defined; only an absent key or a null value fails the check.
		Double outcome = innerOutcomes.get(secondChoice);
		if (outcome == null) {
			// This IllegalArgumentException passes through build unchanged, even though build
			// declares GameException.
			throw new IllegalArgumentException(String.format("No outcome defined for player '%s' and combination %s/%s.",
					this.name.orElse(null), firstChoice.toString(), secondChoice.toString()));
		}
	}

}
