/*
 * Supplies the StrategyFactory instances from which strategies can be created.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import java.util.List;

public interface StrategyFactoryProvider {

	List<StrategyFactory> getStrategyFactories();
}
