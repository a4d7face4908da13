package de.raldatia.gaming.ipspiel23.c4.strategies;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Default implementation of a provider used in order to discover and provide all C4 strategies
 * available on the class paths of this application using {@link java.util.ServiceLoader}.
 */
public final class C4DefaultStrategyFactoryProvider implements IC4StrategyFactoryProvider
        {

        @Override
        public List<IC4StrategyFactory> getStrategyFactories()
                {
                // Discover all implementations available on the paths that implement the strategy
                // interface and create the list from the resulting collection
                final ServiceLoader<IC4StrategyFactory> services = ServiceLoader.load(IC4StrategyFactory.class);
                // Each call loads and instantiates the factories anew. The list follows the
                // ServiceLoader's iteration order and is empty when none are registered.
                final List<IC4StrategyFactory> list = new ArrayList<>();
                services.iterator().forEachRemaining(list::add);
                return list;
                }
        }
