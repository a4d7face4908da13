package de.raldatia.gaming.ipspiel23.ssp.domain.factory;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

/**
 * Factory that creates a strategy for the Ssp game.
 */
@FunctionalInterface
public interface SspStrategyFactory {
	/**
	 * Creates the strategy of the strategy factory.
	 * 
	 * @param moveFactory the move factory.
	 * @return the created strategy.
	 */
	SspStrategy create(SspMoveFactory moveFactory);
}
