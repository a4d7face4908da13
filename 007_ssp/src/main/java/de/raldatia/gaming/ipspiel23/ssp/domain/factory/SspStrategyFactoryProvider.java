package de.raldatia.gaming.ipspiel23.ssp.domain.factory;

import java.util.List;

/**
 * Source of strategy factories. The package-private SspGameBuilderFactoryImpl constructor accepts
 * any implementation.
 */
public interface SspStrategyFactoryProvider {
	/**
	 * Gets all instances of the {@link SspStrategyFactory} that should be available to the game.
	 * @return all {@link SspStrategyFactory} instances
	 */
	List<SspStrategyFactory> getStrategyFactories();
}
