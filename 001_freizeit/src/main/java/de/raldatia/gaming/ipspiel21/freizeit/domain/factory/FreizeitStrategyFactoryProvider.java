/*
 * Supplies the strategy factories from which the builder factory makes its strategies.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.factory;

import java.util.List;

public interface FreizeitStrategyFactoryProvider {
	
	List<FreizeitStrategyFactory> getStrategyFactories();
	
}
