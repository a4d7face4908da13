/*
 * Passes the given move factory to a new Pavlov strategy on each call; create is final, so a
 * subclass keeps this behaviour unchanged.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public class DilemmaPavlovStrategyFactory implements DilemmaStrategyFactory {
    @Override
    public final DilemmaStrategy create(DilemmaMoveFactory dilemmaMoveFactory) {
        return new DilemmaPavlovStrategy(dilemmaMoveFactory);
    }
}
