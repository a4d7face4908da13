package de.raldatia.gaming.ipspiel23.dilemma.strategy;

import java.util.List;

/**
 * Interface for a strategy provider for the Dilemma Game.
 * 
 */
public interface IDilemmaStrategyFactoryProvider {

	/**
	 * Returns a list of {@link IDilemmaStrategyFactory} to be used for strategy
	 * creation.
	 * 
	 * @return list of {@link IDilemmaStrategyFactory}
	 */
	public List<IDilemmaStrategyFactory> getStrategyFactories();

}
