/*
 * Collects a player's name and outcome table through chainable setters, each returning this
 * builder, then creates a FreizeitPlayerImpl bound to the given state in build. The setters may be
 * called in any order and repeated, with the last value kept. build fails with a GameException for
 * whichever value is still unset, checking the name first.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayerBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of the {@link FreizeitPlayerBuilder}.
 */
final class FreizeitPlayerBuilderImpl implements FreizeitPlayerBuilder {

	/** The name of the player. */
	private Optional<String> name = Optional.empty();

	/** The possible outcomes. */
	private Optional<Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>>> possibleOutcomes = Optional.empty();

	@Override
	public FreizeitPlayerBuilder changeName(final String newName) {
		// Optional.of throws a NullPointerException on a null name, so a null name never reaches
		// build.
		name = Optional.of(newName);
		return this;
	}

	@Override
	public FreizeitPlayerBuilder changePossibleOutcomes(
			final Map<AbstractFreizeitMove, Map<AbstractFreizeitMove, Double>> newPossibleOutcomes) {
		possibleOutcomes = Optional.of(newPossibleOutcomes);
		return this;
	}

	@Override
	public FreizeitPlayer build(final FreizeitState state) throws GameException {
		// The outcome table is not checked here, so an empty map is accepted; the Kopfzahlkante
		// builder, by contrast, checks every move pair.
		return new FreizeitPlayerImpl(
				state,
				name.orElseThrow(() -> new GameException("The player has no name.")),
				possibleOutcomes.orElseThrow(() -> new GameException("The player has no possible outcomes.")));
	}

}
