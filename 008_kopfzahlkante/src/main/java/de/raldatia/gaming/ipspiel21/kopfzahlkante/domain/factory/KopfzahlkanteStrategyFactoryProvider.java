/*
 * Supplies the list of strategy factories that the game builder factory turns into strategies.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory;

import java.util.List;

public interface KopfzahlkanteStrategyFactoryProvider {
  List<KopfzahlkanteStrategyFactory> getStrategyFactories();
}
