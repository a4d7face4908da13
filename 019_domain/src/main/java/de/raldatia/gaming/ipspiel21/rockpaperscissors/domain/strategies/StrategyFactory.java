/*
 * Turns a MoveFactory into a Strategy; DefaultStrategyFactoryProvider finds implementations
 * through ServiceLoader.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

public interface StrategyFactory {
	Strategy create(MoveFactory moveFactory);
}
