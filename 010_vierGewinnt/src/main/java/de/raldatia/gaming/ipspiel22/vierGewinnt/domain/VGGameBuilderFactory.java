/*
 * Game builder factory for this game that returns the game-specific builder and defines a
 * parameter key for the player using red chips.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface VGGameBuilderFactory extends GameBuilderFactory {
	public static final String PARAM_PLAYER_USING_RED_CHIPS = "playerUsingRedChips";

	@Override
	public VGGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
