/*
 * Holds an optional numeric outcome together with one's own move and the opponent's move; all
 * three are set through the constructor and read back through the getters and toString.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.Pair;

import java.util.Optional;

public class MemoryPairImpl implements Pair<Optional<Double>, Move<?, ?>> {

    /**
     * This stays null if the constructor is passed null, whereas an empty Optional stands for a
     * missing outcome value.
     */
    private Optional<Double> outcome = null;
    private Move<?, ?> myMove = null;
    private Move<?, ?> opponentMove = null;

    public MemoryPairImpl(Optional<Double> outcome, Move<?, ?> myMove, Move<?, ?> opponentMove) {
        this.outcome = outcome;
        this.myMove = myMove;
        this.opponentMove = opponentMove;
    }

    @Override
    public Optional<Double> getOutcome() {
        return this.outcome;
    }

    @Override
    public Move<?, ?> getMyMove() {
        return this.myMove;
    }

    @Override
    public Move<?, ?> getOpponentMove() {
        return this.opponentMove;
    }

    @Override
    public String toString() {

        StringBuilder result = new StringBuilder();

        // Each field is checked for null so toString never throws on null constructor arguments; a
        // non-null empty outcome prints as Optional.empty.
        result.append("Outcome: ").append((this.outcome != null) ? this.outcome.toString() : "null");
        result.append(", Move: ").append((this.myMove != null) ? this.myMove.toString() : "null");
        result.append(", OppMove: ").append((this.opponentMove != null) ? this.opponentMove.toString() : "null.");

        return result.toString();
    }
}
