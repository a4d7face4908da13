/*
 * Strategy factory for min-max play. create ignores the move factory it receives and builds a new
 * MinMaxVGStrategy on each call.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory.VGStrategyFactory;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

public class MinMaxVGStrategyFactory implements VGStrategyFactory {

	@Override
	public VGStrategy create(VGMoveFactory moveFactory) {
		return new MinMaxVGStrategy();
	}

}
