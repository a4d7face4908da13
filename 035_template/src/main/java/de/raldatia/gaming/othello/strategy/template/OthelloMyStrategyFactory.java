package de.raldatia.gaming.othello.strategy.template;

import de.raldatia.gaming.othello.core.domain.OthelloStrategy;
import de.raldatia.gaming.othello.core.domain.factory.OthelloStrategyFactory;
import de.raldatia.gaming.othello.core.moves.factory.OthelloMoveFactory;

/**
 *  {@link OthelloMyStrategyFactory} is the factory for the {@link OthelloMyStrategy} implementation.
 */
public final class OthelloMyStrategyFactory implements OthelloStrategyFactory {
    /**
     * provides a new {@link OthelloMyStrategy}.
     *
     * @param moveFactory The move factory used by the created strategy.
     * @return instance of {@link OthelloStrategy}.
     */
    public OthelloStrategy create(OthelloMoveFactory moveFactory) {
        // Each call returns a new strategy bound to the given move factory.
        return new OthelloMyStrategy(moveFactory);
    }
}
