package de.raldatia.gaming.core.domain;

import de.raldatia.gaming.core.ui.InputProvider;

import java.util.List;

/**
 * Offers a game: its name, player counts and strategies, and builders asking their settings from an input provider.
 */
public interface GameBuilderFactory {

	String getName();

	int getMinimumNumberOfPlayers();

	int getMaximumNumberOfPlayers();

	/**
	 * Wildcard typed; callers pick a strategy by class, as the minimax test does with isInstance.
	 */
	List<? extends Strategy<?, ?, ?>> getStrategies();

	/**
	 * The provider asks the game's settings; its successors ask those of player 1, player 2 and so on.
	 */
	GameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;
}
