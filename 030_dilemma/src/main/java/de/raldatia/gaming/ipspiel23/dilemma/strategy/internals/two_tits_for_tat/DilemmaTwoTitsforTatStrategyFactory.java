/*
 * Builds two-tits-for-tat strategies through the strategy factory interface, handing each one the
 * move factory it is given.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.two_tits_for_tat;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

/**
 * A simple factory for creating {@link DilemmaTwoTitsForTatStrategy}
 */
public class DilemmaTwoTitsforTatStrategyFactory implements IDilemmaStrategyFactory {
    @Override
    public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
        // Each call returns a new instance; the strategy's protected constructor is reachable here
        // because both classes share a package.
        return new DilemmaTwoTitsForTatStrategy(moveFactory);
    }
}
