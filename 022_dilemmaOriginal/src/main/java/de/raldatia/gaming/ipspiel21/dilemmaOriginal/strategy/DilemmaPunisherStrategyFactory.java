/*
 * Public entry point to the package-private punisher strategy: each call returns a new instance
 * bound to the given move factory, which supplies all of its yes and no moves.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

/**
 * Factory that builds a punisher strategy on the given move factory.
 */
public final class DilemmaPunisherStrategyFactory implements DilemmaStrategyFactory {
    @Override
    public DilemmaStrategy create(final DilemmaMoveFactory moveFactory) {
        return new DilemmaPunisherStrategy(moveFactory);
    }
}
