package de.raldatia.gaming.ipspiel24.ssp.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Default Ssp strategy factory provider.
 * <p>
 * Creates a {@link SspStrategyFactoryProvider} which creates all Ssp strategy
 * factories it can find on the module path with a corresponding service provider
 * statement:
 *   <code>
 *     provides de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactory
 *       with
 *         ...;
 *   </code>
 * within their module descriptor.
 */
public final class SspDefaultStrategyFactoryProvider implements SspStrategyFactoryProvider {

    @Override
    public List<SspStrategyFactory> getStrategyFactories() {
        // Loads every SspStrategyFactory provided on the module path; this module must declare
        // "uses" for the lookup to work.
        final ServiceLoader<SspStrategyFactory> services = ServiceLoader.load(SspStrategyFactory.class);
        final List<SspStrategyFactory> list = new ArrayList<>();
        // The list follows the loader's iteration order, which sets the order strategies are
        // offered in.
        services.iterator().forEachRemaining(list::add);
        return list;
    }
}
