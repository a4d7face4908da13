package de.raldatia.gaming.ipspiel23.c4.strategies;

import java.util.List;

/**
 * Definition of a custom container for discovering and providing Connect 4 strategy factories
 * available on the same class paths as this module.
 */
public interface IC4StrategyFactoryProvider
        {

        /**
         * Returns the C4 strategy factories available on the same class path as this module.
         *
         * @return The strategy factories.
         */
        List<IC4StrategyFactory> getStrategyFactories();

        }
