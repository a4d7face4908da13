/*
 * Creates the first-move-found strategy, passing through the move factory given by the caller;
 * each call to create builds a new strategy object.
 */
package de.raldatia.gaming.othello.strategy.examples.first;

import de.raldatia.gaming.othello.core.domain.OthelloStrategy;
import de.raldatia.gaming.othello.core.domain.factory.OthelloStrategyFactory;
import de.raldatia.gaming.othello.core.moves.factory.OthelloMoveFactory;

public final class OthelloFirstMoveFoundStrategyFactory implements OthelloStrategyFactory {

	@Override
	public OthelloStrategy create(OthelloMoveFactory moveFactory) {
		return new OthelloFirstMoveFoundStrategy(moveFactory);
	}

}
