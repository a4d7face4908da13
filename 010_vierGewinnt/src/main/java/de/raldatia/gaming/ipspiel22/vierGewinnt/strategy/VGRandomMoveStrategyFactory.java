/*
 * Hands the given move factory to a new VGRandomMoveStrategy, building a fresh strategy on each
 * call to create.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

public class VGRandomMoveStrategyFactory implements VGStrategyFactory {

	@Override
	public VGStrategy create(final VGMoveFactory moveFactory) {
		return new VGRandomMoveStrategy(moveFactory);
	}
}
