package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

/**
 * The input Ssp game builder factory
 * 
 * This factory defines the description and default parameters according to which a user should
 * interact with it.<br>
 * There are two ways of configuring a Ssp game. Either via an input provider and this GameBuilderFactory
 * or directly using a created {@link SspGameBuilder} for Ssp games.
 */
public interface SspGameBuilderFactory extends GameBuilderFactory {

    /**
     * Keys for the per-player outcome table; the first choice named is the player's own, the
     * second the opponent's. Each key maps one cell of the three-by-three table built in
     * SspGameBuilderFactoryImpl.
     */
    String PARAM_PLAYER_OUTCOME_ON_ROCK_ROCK = "playerOutcomeOnRockRock";
    String PARAM_PLAYER_OUTCOME_ON_ROCK_PAPER = "playerOutcomeOnRockPaper";
    String PARAM_PLAYER_OUTCOME_ON_ROCK_SCISSORS = "playerOutcomeOnRockScissors";
    String PARAM_PLAYER_OUTCOME_ON_PAPER_ROCK = "playerOutcomeOnPaperRock";
    String PARAM_PLAYER_OUTCOME_ON_PAPER_SCISSORS = "playerOutcomeOnPaperScissors";
    String PARAM_PLAYER_OUTCOME_ON_PAPER_PAPER = "playerOutcomeOnPaperPaper";
    String PARAM_PLAYER_OUTCOME_ON_SCISSORS_ROCK = "playerOutcomeOnScissorsRock";
    /**
     * Shortened name, but its value still follows the same pattern as the other eight keys.
     */
    String PARAM_PLAYER_OUTCOME_ON_SCISSORS_SCISSORS = "playerOutcomeOnScissorsScissors";
    String PARAM_PLAYER_OUTCOME_ON_SCISSORS_PAPER = "playerOutcomeOnScissorsPaper";

    @Override
    SspGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
