package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory;

import java.util.List;

/**
 * Supplies the strategy factories offered for player selection.
 */
public interface VGStrategyFactoryProvider {
	/**
	 * @pre -
	 * @post Gibt die Liste an in den registrierten Plugins verfügbaren
	 *       {@link VGStrategyFactory StrategyFactories} zurück.
	 */
	public List<VGStrategyFactory> getStrategyFactories();
}
