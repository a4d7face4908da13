package de.raldatia.gaming.ipspiel23.c4.strategies;

import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;

/**
 * Specification of a custom factory used in order to create player specific strategies for the Connect 4 computer players.
 */
@FunctionalInterface
public interface IC4StrategyFactory
        {
        /**
         * Creates a strategy that is specific to the game internals (board, player).
         *
         * @param factory The factory responsible for creating moves based on the implementation specific subtype of a {@code IC4Move}.
         * @return The strategy tailored to suit this game.
         */
        IC4Strategy create(IC4MoveFactory factory);
        }
