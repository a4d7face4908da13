/*
 * Builds a new mistrust strategy around the given move factory; create is final, so subclasses of
 * this non-final class cannot change what it returns.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public class DilemmaMistrustStrategyFactory implements DilemmaStrategyFactory {
    @Override
    public final DilemmaStrategy create(DilemmaMoveFactory dilemmaMoveFactory) {
        return new DilemmaMistrustStrategy(dilemmaMoveFactory);
    }
}
