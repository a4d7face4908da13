/*
 * Declares a source of the available strategy factories as a list.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory;

import java.util.List;

public interface VierConnectsStrategyFactoryProvider {

    List<VierConnectsStrategyFactory> getStrategyFactories();

}
