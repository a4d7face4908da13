/*
 * Creates Grim strategies for the dilemma game from a given move factory.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals.grim;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaStrategy;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.dilemma.strategy.IDilemmaStrategyFactory;

public class DilemmaGrimStrategyFactory implements IDilemmaStrategyFactory {

    @Override
    public IDilemmaStrategy create(IDilemmaMoveFactory moveFactory) {
        // Every call builds a new strategy that gets the move factory unchanged.
        return new DilemmaGrimStrategy(moveFactory);
    }
}
