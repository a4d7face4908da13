package de.raldatia.gaming.ipspiel23.ssp.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

/**
 * Factory that creates a game builder for the Stone, Paper, Scissors game.
 */
public interface SspGameBuilderFactory extends GameBuilderFactory {
	/**
	 * Parameter name to read the Player's Outcome value on a Stone/Stone combination.
	 */
	String PARAM_PLAYER_OUTCOME_STONE_STONE = "playerOutcomeOnSteinStein";

	/**
	 * Parameter name to read the Player's Outcome value on a Stone/Paper combination.
	 */
	String PARAM_PLAYER_OUTCOME_STONE_PAPER = "playerOutcomeOnSteinPapier";

	/**
	 * Parameter name to read the Player's Outcome value on a Stone/Scissors combination.
	 */
	String PARAM_PLAYER_OUTCOME_STONE_SCISSORS = "playerOutcomeOnSteinSchere";

	/**
	 * Parameter name to read the Player's Outcome value on a Paper/Stone combination.
	 */
	String PARAM_PLAYER_OUTCOME_PAPER_STONE = "playerOutcomeOnPapierStein";

	/**
	 * Parameter name to read the Player's Outcome value on a Paper/Paper combination.
	 */
	String PARAM_PLAYER_OUTCOME_PAPER_PAPER = "playerOutcomeOnPapierPapier";

	/**
	 * Parameter name to read the Player's Outcome value on a Paper/Scissors combination.
	 */
	String PARAM_PLAYER_OUTCOME_PAPER_SCISSORS = "playerOutcomeOnPapierSchere";

	/**
	 * Parameter name to read the Player's Outcome value on a Scissors/Stone combination.
	 */
	String PARAM_PLAYER_OUTCOME_SCISSORS_STONE = "playerOutcomeOnSchereStein";

	/**
	 * Parameter name to read the Player's Outcome value on a Scissors/Paper combination.
	 */
	String PARAM_PLAYER_OUTCOME_SCISSORS_PAPER = "playerOutcomeOnScherePapier";

	/**
	 * Parameter name to read the Player's Outcome value on a Scissors/Scissors combination.
	 */
	String PARAM_PLAYER_OUTCOME_SCISSORS_SCISSORS = "playerOutcomeOnSchereSchere";

	/**
	 * Creates a game builder for the Ssp game.
	 * @return the initialized game builder
	 */
	@Override
	SspGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
