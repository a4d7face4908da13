package de.raldatia.gaming.ipspiel24.muenzwurf.core.strategy;

import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfStrategy;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.factory.MuenzwurfStrategyFactory;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.moves.factory.MuenzwurfMoveFactory;

/**
 * Simple {@link MuenzwurfStrategyFactory} which creates {@link MuenzwurfStrategy}s which always chooses HEADS when it
 * is its turn.
 */
public final class MuenzwurfChooseHeadsFactory implements MuenzwurfStrategyFactory
{
    /**
     * Each call returns a new strategy; its constructor is package-private, so other packages can
     * create one only through this factory.
     */
    @Override
    public MuenzwurfStrategy create(final MuenzwurfMoveFactory moveFactory)
    {
        return new MuenzwurfChooseHeadsStrategy(moveFactory);
    }
}
