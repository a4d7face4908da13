package de.raldatia.gaming.ipspiel24.ssp.domain.factory;

import java.util.List;

/**
 * Interface for the Ssp strategy factory provider.
 * 
 * This provider lets you create a list of Ssp strategy factories 
 */
public interface SspStrategyFactoryProvider {
    
    /**
     * Returns a list of Ssp strategy factories
     * 
     * @return a list of all possible Ssp strategy factories
     */
    List<SspStrategyFactory> getStrategyFactories();
}
