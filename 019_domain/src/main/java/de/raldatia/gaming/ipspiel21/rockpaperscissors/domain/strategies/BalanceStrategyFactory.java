/*
 * Creates a BalanceStrategy under the fixed name "Balance Strategy" and hands it the move factory
 * the caller supplies.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

public class BalanceStrategyFactory implements StrategyFactory {

	@Override
	public Strategy create(MoveFactory moveFactory) {
		return new BalanceStrategy("Balance Strategy", moveFactory);
	}

}
