/*
 * Creates rock-paper-scissors game builders from interactive input. It also names the keys under
 * which each payoff entry of a player's input is stored. Each key stands for one pairing of the
 * player's own move with the opponent's move.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface GameBuilderFactory extends de.raldatia.gaming.core.domain.GameBuilderFactory {

    /**
     * The name reads own move first, then the opponent's move. The value is only a lookup key into
     * the input data, not a payoff.
     */
    public static final String PARAM_OUTCOME_ROCK_ROCK = "1";
    public static final String PARAM_OUTCOME_ROCK_PAPER = "2";
    public static final String PARAM_OUTCOME_ROCK_SCISSORS = "3";
    public static final String PARAM_OUTCOME_PAPER_PAPER = "4";
    public static final String PARAM_OUTCOME_PAPER_SCISSORS = "5";
    public static final String PARAM_OUTCOME_PAPER_ROCK = "6";
    public static final String PARAM_OUTCOME_SCISSORS_SCISSORS = "7";
    public static final String PARAM_OUTCOME_SCISSORS_PAPER = "8";
    public static final String PARAM_OUTCOME_SCISSORS_ROCK = "9";

	@Override
	public GameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
    
}
