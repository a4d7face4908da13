/*
 * Builds a cinema-leaning mixed strategy bound to the given move factory, with a new instance on
 * each call.
 */
package de.raldatia.gaming.ipspiel24.fg.strategy;

import de.raldatia.gaming.ipspiel24.fg.domain.FGStrategy;
import de.raldatia.gaming.ipspiel24.fg.domain.factory.FGStrategyFactory;
import de.raldatia.gaming.ipspiel24.fg.moves.factory.FGMoveFactory;

public class FGmixedCinemaStrategyFactory implements FGStrategyFactory {

    @Override
    public FGStrategy create(final FGMoveFactory moveFactory) {
        return new FGmixedCinemaStrategy(moveFactory);
    }

}
