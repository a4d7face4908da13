/*
 * Hands each new C4InteractiveStrategy the given move factory, which the strategy uses to turn
 * board field positions into moves.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory;

public class C4InteractiveStrategyFactory implements IC4StrategyFactory {
    @Override
    public IC4Strategy create(final IC4MoveFactory moveFactory) {
        return new C4InteractiveStrategy(moveFactory);
    }
}
