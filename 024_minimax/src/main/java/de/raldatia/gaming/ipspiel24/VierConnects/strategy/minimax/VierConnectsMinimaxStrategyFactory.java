/*
 * Supplies the minimax strategy through the strategy factory interface, giving each new strategy
 * the caller's move factory.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.factory.VierConnectsStrategyFactory;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;

public class VierConnectsMinimaxStrategyFactory implements VierConnectsStrategyFactory {

	@Override
	public VierConnectsStrategy create(VierConnectsMoveFactory moveFactory) {
		// Each call builds a separate strategy, which creates its column moves with this move
		// factory.
		return new VierConnectsMinimaxStrategy(moveFactory);
	}
}
