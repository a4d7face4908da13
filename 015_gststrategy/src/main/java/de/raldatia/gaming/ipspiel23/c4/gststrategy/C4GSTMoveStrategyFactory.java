/*
 * Creates C4GSTMoveStrategy instances for the IC4StrategyFactory service; each create call builds
 * a new strategy bound to the given move factory.
 */
package de.raldatia.gaming.ipspiel23.c4.gststrategy;

import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory;

public class C4GSTMoveStrategyFactory implements IC4StrategyFactory {

    @Override
    public IC4Strategy create(IC4MoveFactory moveFactory) {
        return new C4GSTMoveStrategy(moveFactory);
    }
}
