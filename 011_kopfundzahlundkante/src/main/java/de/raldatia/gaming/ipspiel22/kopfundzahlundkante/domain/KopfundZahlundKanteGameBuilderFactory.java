/*
 * Declares the factory that creates this game's builders from user input, and names the nine
 * integer parameters, one per pair of chosen sides, that the implementation reads as a player's
 * score for that pair. The key strings are shared between the prompts and the code that reads the
 * answers, so both must use these constants.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

/**
 * A factory to create {@link KopfundZahlundKanteGameBuilder}s.
 */
public interface KopfundZahlundKanteGameBuilderFactory extends GameBuilderFactory {

	String PARAM_PLAYER_OUTCOME_ON_TAIL_TAIL = "playerOutcomeOnTailTail";
	String PARAM_PLAYER_OUTCOME_ON_TAIL_HEAD = "playerOutcomeOnTailHead";
	String PARAM_PLAYER_OUTCOME_ON_HEAD_TAIL = "playerOutcomeOnHeadTail";
	String PARAM_PLAYER_OUTCOME_ON_HEAD_HEAD = "playerOutcomeOnHeadHead";
	String PARAM_PLAYER_OUTCOME_ON_HEAD_EDGE = "playerOutcomeOnHeadEdge";
	String PARAM_PLAYER_OUTCOME_ON_EDGE_HEAD = "playerOutcomeOnEdgeHead";
	String PARAM_PLAYER_OUTCOME_ON_TAIL_EDGE = "playerOutcomeOnTailEdge";
	String PARAM_PLAYER_OUTCOME_ON_EDGE_TAIL = "playerOutcomeOnEdgeTail";
	String PARAM_PLAYER_OUTCOME_ON_EDGE_EDGE = "playerOutcomeOnEdgeEdge";

	@Override
	KopfundZahlundKanteGameBuilder createGameBuilder(
			InputProvider inputProvider
	) throws GameException;

}
