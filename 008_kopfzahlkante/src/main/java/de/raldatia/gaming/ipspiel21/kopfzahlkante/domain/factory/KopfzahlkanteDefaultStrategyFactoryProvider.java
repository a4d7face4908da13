/*
 * Collects every strategy factory registered through Java's ServiceLoader into a new list on each
 * call, in the loader's iteration order. The list is empty when no factory is registered.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Provides the strategy factories registered as services.
 */
public final class KopfzahlkanteDefaultStrategyFactoryProvider implements KopfzahlkanteStrategyFactoryProvider {

  @Override
  public List<KopfzahlkanteStrategyFactory> getStrategyFactories() {
    final var list = new ArrayList<KopfzahlkanteStrategyFactory>();
    ServiceLoader.load(KopfzahlkanteStrategyFactory.class).iterator().forEachRemaining(list::add);
    return list;
  }
}
