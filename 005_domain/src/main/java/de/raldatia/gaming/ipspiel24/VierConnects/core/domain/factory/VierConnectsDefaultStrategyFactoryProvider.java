/*
 * Finds strategy factories at run time through the Java ServiceLoader and returns them as a new
 * list.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class VierConnectsDefaultStrategyFactoryProvider
        implements VierConnectsStrategyFactoryProvider {

    @Override
    public List<VierConnectsStrategyFactory> getStrategyFactories() {
        // Each call builds a fresh loader and a fresh list, so the result reflects the providers
        // visible at that moment. With none registered, the list is empty.
        ServiceLoader<VierConnectsStrategyFactory> serviceLoader =
                ServiceLoader.load(VierConnectsStrategyFactory.class);

        List<VierConnectsStrategyFactory> list = new ArrayList<>();

        serviceLoader.iterator().forEachRemaining(list::add);

        return list;
    }

}
