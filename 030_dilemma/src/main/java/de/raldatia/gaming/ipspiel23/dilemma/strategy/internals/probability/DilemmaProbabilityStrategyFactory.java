/*
 * Supplies the strategy that cooperates with probability 0.75 and otherwise defects, through its
 * package-private constructor.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.probability;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaProbabilityStrategyFactory implements IDilemmaStrategyFactory {

    @Override
    public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
        // Each call returns a new object, yet all instances compare equal.
        return new DilemmaProbabilityStrategy(moveFactory);
    }
}
