/*
 * Builds a new prober strategy on the given move factory, and the prober also passes that factory
 * on to its internal tit-for-tat strategy.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public class DilemmaProberStrategyFactory implements DilemmaStrategyFactory {
    @Override
    public final DilemmaStrategy create(DilemmaMoveFactory dilemmaMoveFactory) {
        return new DilemmaProberStrategy(dilemmaMoveFactory);
    }
}
