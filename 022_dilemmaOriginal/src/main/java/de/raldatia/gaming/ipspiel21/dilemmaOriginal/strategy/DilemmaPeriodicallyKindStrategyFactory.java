/*
 * Builds a new periodically kind strategy on the given move factory; that strategy plays a no move
 * when the played-game count modulo three is two, otherwise a yes move.
 */
package de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory.DilemmaStrategyFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

public class DilemmaPeriodicallyKindStrategyFactory implements DilemmaStrategyFactory {
    @Override
    public final DilemmaStrategy create(DilemmaMoveFactory dilemmaMoveFactory) {
        return new DilemmaPeriodicallyKindStrategy(dilemmaMoveFactory);
    }
}
