/*
 * Creates an OthelloMaxFlipsMoveStrategy that uses the caller's move factory to build its moves;
 * each call to create returns a new strategy object.
 */
package de.raldatia.gaming.othello.strategy.examples.maxFlips;

import de.raldatia.gaming.othello.core.domain.OthelloStrategy;
import de.raldatia.gaming.othello.core.domain.factory.OthelloStrategyFactory;
import de.raldatia.gaming.othello.core.moves.factory.OthelloMoveFactory;

public final class OthelloMaxFlipsMoveStrategyFactory implements OthelloStrategyFactory {

	@Override
	public OthelloStrategy create(OthelloMoveFactory moveFactory) {
		return new OthelloMaxFlipsMoveStrategy(moveFactory);
	}

}
