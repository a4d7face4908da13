/*
 * Supplies a list of strategy factories, each creating one strategy instance.
 */
package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory;

import java.util.List;

public interface KopfundZahlStrategyFactoryProvider {

	List<KopfundZahlStrategyFactory> getStrategyFactories();

}
