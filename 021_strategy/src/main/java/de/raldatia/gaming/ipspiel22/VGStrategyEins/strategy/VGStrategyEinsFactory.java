/*
 * Supplies VGStrategyEins instances as a VGStrategyFactory service, each built with the move
 * factory passed to create.
 */
package de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

/**
 * Creates {@link VGStrategyEins} instances.
 */
public class VGStrategyEinsFactory
implements VGStrategyFactory {

	public VGStrategy create(VGMoveFactory moveFactory) {
		return new VGStrategyEins(moveFactory);
	}
}
