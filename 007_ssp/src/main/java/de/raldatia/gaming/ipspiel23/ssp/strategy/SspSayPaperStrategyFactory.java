package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

/**
 * Provides a strategy that always "says" paper.
 */
public final class SspSayPaperStrategyFactory implements SspStrategyFactory {

    /**
     * {@inheritDoc }
     *
     * <p>Creates an instance of {@code SspSayPaperStrategy}.
     */
    @Override
    public SspStrategy create(SspMoveFactory moveFactory) {
        // Each call returns a new strategy. A null move factory is not rejected here and fails
        // only when a move is computed.
        return new SspSayPaperStrategy(moveFactory);
    }
}
