package de.raldatia.gaming.ipspiel23.c4.strategies.internals;

import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4StrategyFactory;

/**
 * Instances of this class represent factories for {@linkplain C4RandomMoveStrategy random move strategies}.
 *
 */
public class C4RandomMoveStrategyFactory implements IC4StrategyFactory {

    /**
     * Creates a new factory.
     */
    public C4RandomMoveStrategyFactory() {
    }

    /**
     * Each call builds a new strategy, but all of them draw from the one shared static random
     * generator.
     */
    @Override
    public IC4Strategy create(IC4MoveFactory moveFactory) {
        // The move factory is passed through unchanged, so callers decide which factory the
        // strategy uses.
        return new C4RandomMoveStrategy(moveFactory);
    }
}
