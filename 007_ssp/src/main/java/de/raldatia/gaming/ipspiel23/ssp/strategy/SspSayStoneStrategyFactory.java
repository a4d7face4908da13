package de.raldatia.gaming.ipspiel23.ssp.strategy;

import de.raldatia.gaming.ipspiel23.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel23.ssp.domain.factory.SspStrategyFactory;
import de.raldatia.gaming.ipspiel23.ssp.moves.factory.SspMoveFactory;

/**
 * Provides a strategy that always answers with the move stone.
 */
public final class SspSayStoneStrategyFactory implements SspStrategyFactory {

    /**
     * {@inheritDoc }
     *
     * <p>Creates an instance of {@code SspSayStoneStrategy}.
     */
    @Override
    public SspStrategy create(SspMoveFactory moveFactory) {
        // Each call returns a fresh strategy instance; the given move factory is passed on
        // unchanged and unchecked.
        return new SspSayStoneStrategy(moveFactory);
    }
}
