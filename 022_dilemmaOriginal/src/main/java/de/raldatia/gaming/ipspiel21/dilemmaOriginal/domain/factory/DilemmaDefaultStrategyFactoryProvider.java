package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Der  default {@link DilemmaStrategyFactoryProvider}.
 * Der Default liest die Strategien über Java SPI ein.
 */
public final class DilemmaDefaultStrategyFactoryProvider implements DilemmaStrategyFactoryProvider {

    /**
     * {@inheritDoc}
     */
    @Override
    public List<DilemmaStrategyFactory> getStrategyFactories() {
        // This builds a new loader and list on every call. The list holds the provider instances
        // in the order the loader yields them.
        ServiceLoader<DilemmaStrategyFactory> services = ServiceLoader.load(
                DilemmaStrategyFactory.class);
        List<DilemmaStrategyFactory> list = new ArrayList<>();
        services.iterator().forEachRemaining(list::add);
        return list;
    }
}
