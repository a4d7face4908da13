/*
 * Builds a PaperStrategy around the given move factory; the strategy's name is set inside
 * PaperStrategy itself.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.strategies;

import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Strategy;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.MoveFactory;

public class PaperStrategyFactory implements StrategyFactory{
    @Override
    public Strategy create(MoveFactory moveFactory) {
        return new PaperStrategy(moveFactory);
    }
}
