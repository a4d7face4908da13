/*
 * Lets the generic search trees drive connect four. getPossibleMoves turns each legal board
 * position into a move for the current player, evalState hands the state to a
 * SimpleC4GSTEvaluation, and the game counts as over once computeNextPlayers is empty. Every
 * method returns a present Optional.
 */
package de.raldatia.gaming.ipspiel23.c4.gststrategy;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

/**
 * Couples connect four to the generic search trees: the moves of the player to move, the evaluation of a state, and
 * whether the game is over.
 */
public class C4GSTKopplung implements IKopplung<IC4Player, IC4State> {

    private final IC4MoveFactory moveFactory;
    /**
     * One evaluator per coupling, reused for every state it scores.
     */
    private final SimpleC4GSTEvaluation evaluation = new SimpleC4GSTEvaluation();

    public C4GSTKopplung(IC4MoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<Collection<Move<IC4Player, IC4State>>> getPossibleMoves(IC4State state) {
        final Collection<Move<IC4Player, IC4State>> moves = new ArrayList<>();
        for (final IC4Position position : state.getBoard().getLegalPositions()) {
            moves.add(this.moveFactory.createMove(state.getCurrentPlayer(), position));
        }
        // Present even when no position is legal; the list is then empty.
        return Optional.of(moves);
    }

    @Override
    public Optional<Integer> evalState(IC4State state) {
        return Optional.of(this.evaluation.evalC4State(state));
    }

    @Override
    public Optional<IC4Player> getCurrentPlayer(IC4State state) {
        return Optional.of(state.getCurrentPlayer());
    }

    @Override
    public Optional<Boolean> getIsGameOver(IC4State state) {
        return Optional.of(state.computeNextPlayers().isEmpty());
    }
}
