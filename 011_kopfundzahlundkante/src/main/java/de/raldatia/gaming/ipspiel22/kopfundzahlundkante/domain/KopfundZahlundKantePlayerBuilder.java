/*
 * Builder for players of this game: a caller sets the name and the score table keyed by own side
 * and then opponent's side, then calls build, which may throw GameException.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.GameException;

import java.util.Map;

/**
 * A Builder for {@link KopfundZahlundKantePlayer}s.
 */
public interface KopfundZahlundKantePlayerBuilder {

	KopfundZahlundKantePlayerBuilder changeName(
			String name
	);

	KopfundZahlundKantePlayerBuilder changePossibleOutcomes(
			Map<KopfundZahlundKanteAnswerEnum, Map<KopfundZahlundKanteAnswerEnum, Double>> possibleOutcomes
	);

	KopfundZahlundKantePlayer build() throws GameException;
}
