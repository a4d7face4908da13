/*
 * Narrows the core builder factory so createGameBuilder returns a Freizeit builder, and names the
 * four input keys under which a player's payoff for each pair of cinema and soccer choices is
 * asked for (own move first, other player's move second).
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface FreizeitGameBuilderFactory extends GameBuilderFactory {
	
	public static final String PARAM_PLAYER_OUTCOME_ON_CINEMA_CINEMA = "playerOutcomeOnCinemaCinema";
	public static final String PARAM_PLAYER_OUTCOME_ON_CINEMA_SOCCER = "playerOutcomeOnCinemaSoccer";
	public static final String PARAM_PLAYER_OUTCOME_ON_SOCCER_CINEMA = "playerOutcomeOnSoccerCinema";
	public static final String PARAM_PLAYER_OUTCOME_ON_SOCCER_SOCCER = "playerOutcomeOnSoccerSoccer";
	
	@Override
	FreizeitGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
