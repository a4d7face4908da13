package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayerBuilder;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPossibleChoice;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

/**
 * Umsetzung der Schnittstelle {@link SspPlayerBuilder}.
 *
 */
final class SspPlayerBuilderImpl implements SspPlayerBuilder {

	/**
	 * Empty until changeName is called; build fails while it is still empty.
	 */
	private Optional<String> name;

	/**
	 * Empty until changePossibleOutcomes is called; the map is stored as given, and its contents
	 * are checked only in build.
	 */
	private Optional<Map<SspPossibleChoice, Map<SspPossibleChoice, Double>>> possibleOutcomes;

	/**
	 * Standardkonstruktor.
	 */
	SspPlayerBuilderImpl() {
		// Both fields start empty, so build on a fresh builder fails until both setters have run.
		this.name = Optional.empty();
		this.possibleOutcomes = Optional.empty();
	}

	@Override
	public SspPlayerBuilderImpl changeName(final String newName) {
		// Optional.of rejects a null name here with a NullPointerException, before build is ever
		// reached.
		this.name = Optional.of(newName);
		// Returns this same builder, so a later changeName affects only players built after that
		// call.
		return this;
	}

	@Override
	public SspPlayerBuilder changePossibleOutcomes(Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> newPossibleOutcomes) {
		// A null map is rejected here too; its contents are checked only in build.
		this.possibleOutcomes = Optional.of(newPossibleOutcomes);
		return this;
	}

	/**
	 * A missing name or outcome table surfaces as NoSuchElementException from orElseThrow, not as
	 * GameException. The name is resolved before the outcome check runs.
	 */
	@Override
	public SspPlayer build() throws GameException {
		// Wirft, falls Name oder Verteilung nicht gesetzt wurden.
		return new SspPlayerImpl(this.name.orElseThrow(),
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
	private Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> checkPossibleOutcomes(
			final Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomes) {
		// All nine pairs of own move and opponent move need a value, because SspStateImpl.nextTurn
		// looks up whichever pair was played with no fallback.
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_PAPER, SspPossibleChoice.SPC_PAPER);
		// Checks run in this order and stop at the first missing pair, so the message names only
		// that pair.
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_PAPER, SspPossibleChoice.SPC_ROCK);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_PAPER, SspPossibleChoice.SPC_SCISSORS);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_ROCK, SspPossibleChoice.SPC_ROCK);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_ROCK, SspPossibleChoice.SPC_PAPER);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_ROCK, SspPossibleChoice.SPC_SCISSORS);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_SCISSORS, SspPossibleChoice.SPC_ROCK);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_SCISSORS, SspPossibleChoice.SPC_PAPER);
		checkPossibleOutcome(outcomes, SspPossibleChoice.SPC_SCISSORS, SspPossibleChoice.SPC_SCISSORS);
		// The same map object is returned, not a copy, so the player's inner maps stay shared with
		// the caller.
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
	private void checkPossibleOutcome(final Map<SspPossibleChoice, Map<SspPossibleChoice, Double>> outcomes,
			final SspPossibleChoice firstChoice, final SspPossibleChoice secondChoice) {
		// An absent own move yields an empty inner map, so it is reported as a missing outcome
		// instead of a NullPointerException. A key mapped to null fails the same way.
		Map<SspPossibleChoice, Double> innerOutcomes = outcomes.getOrDefault(firstChoice, Collections.emptyMap());
		Double outcome = innerOutcomes.get(secondChoice);
		if (outcome == null) {
			// Reached only through build, which has already required the name, so the message
			// carries it.
			throw new IllegalArgumentException(String.format("No outcome defined for player '%s' and combination %s/%s.",
					this.name.orElse(null), firstChoice.toString(), secondChoice.toString()));
		}
	}

}
