/*
 * Answers Connect Four move requests by delegating to a generic search-tree move calculator. The
 * constructor builds three objects once: a C4GSTKopplung wrapping the given move factory, a
 * GstKopplungNegaMaxMultithreading search and a GstKopplungsMoveCalculator. Each call to
 * computeNextMove reuses them, passing the coupling, the current state and the search to the
 * calculator.
 */
package de.raldatia.gaming.ipspiel23.c4.gststrategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;
import de.raldatia.gaming.ipspiel23.gst.domain.ICalculatorKopplung;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;
import de.raldatia.gaming.ipspiel23.gst.domain.impl.GstKopplungsMoveCalculator;
import de.raldatia.gaming.ipspiel23.gst.strategies.impl.GstKopplungNegaMaxMultithreading;

import java.util.Optional;

public class C4GSTMoveStrategy implements IC4Strategy {

    private final ICalculatorKopplung<IC4Player, IC4State> calc;
    private final IKopplung<IC4Player, IC4State> c4Kopplung;
    private final GstKopplungNegaMaxMultithreading<IC4Player, IC4State> negamax;

    public C4GSTMoveStrategy(IC4MoveFactory moveFactory) {
        c4Kopplung = new C4GSTKopplung(moveFactory);
        negamax = new GstKopplungNegaMaxMultithreading<>();
        calc = new GstKopplungsMoveCalculator<>();
    }

    @Override
    public Optional<IC4Move> computeNextMove(int gameId, IC4Player player, IC4State state)
            throws GameException, InterruptedException {
        // The calculator's result is cast to IC4Move, so it must return one. Optional.of never
        // yields an empty result, and a null result throws NullPointerException.
        return Optional.of((IC4Move) calc.calculateMove(c4Kopplung, state, 1000, negamax));
    }

    @Override
    public String toString() {
        return C4GSTMoveStrategy.class.getSimpleName();
    }
}
