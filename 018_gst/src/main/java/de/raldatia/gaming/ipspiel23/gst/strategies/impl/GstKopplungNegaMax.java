/*
 * Chooses a move by iterative-deepening negamax with alpha-beta pruning, querying the IKopplung
 * for moves, scores, the player to move and game end. calculateBestMove scores every root move on
 * its own deep copy at depths 0, 1, 2, … and keeps the best root move of the latest finished
 * depth. negamax recurses through simulateMove, which copies the state before each move, so the
 * passed state is not modified.
 */
package de.raldatia.gaming.ipspiel23.gst.strategies.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;
import de.raldatia.gaming.ipspiel23.gst.strategies.domain.IGstKopplungsMiniMaxStrategy;

import java.util.Collection;
import java.util.Optional;

public class GstKopplungNegaMax<P extends Player<P>, S extends State<P,S>> implements IGstKopplungsMiniMaxStrategy<P,S> {
    @Override
    public Optional<Move<P, S>> calculateBestMove(IKopplung<P, S> kopplung, S state, int maximumComputationTime) {
        Optional<Move<P, S>> bestMove = Optional.empty();
        try {
            Long startTime = System.currentTimeMillis();
            Optional<Collection<Move<P, S>>> possibleMovesOptional = kopplung.getPossibleMoves(state);
            // No moves, or an empty collection, returns an empty Optional at once, before any
            // depth is searched.
            if (!possibleMovesOptional.isPresent() || possibleMovesOptional.get().size() <= 0) {
                return bestMove;
            }
            // Unbounded: i is the depth handed to negamax below each root move, so depth 0 scores
            // the children by evalState alone.
            for (int i = 0; ; i++) {
                // Reset per depth, so a finished depth's best move replaces the previous one
                // whenever its score exceeds Integer.MIN_VALUE.
                Integer bestMoveScore = Integer.MIN_VALUE;
                Optional<Move<P, S>> iterationBestMove = Optional.empty();
                Integer iterationBestMoveScore = Integer.MIN_VALUE;
                // Checked only before a depth starts, against half the budget: with 1000 ms a new
                // depth starts only up to 500 ms in.
                if (System.currentTimeMillis() - startTime > maximumComputationTime / 2) {
                    return bestMove;
                }
                for (Move<P, S> move : possibleMovesOptional.get()) {
                    S copiedState = state.deepCopy();
                    P currentPlayer = kopplung.getCurrentPlayer(copiedState).get();
                    move.applyTo(copiedState, currentPlayer);
                    copiedState.nextTurn();
                    // The window opens at -Integer.MAX_VALUE, not MIN_VALUE, since negating
                    // MIN_VALUE overflows back to itself.
                    Integer moveScore = -negamax(kopplung, copiedState, i, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    if (moveScore.intValue() > iterationBestMoveScore.intValue()) {
                        iterationBestMove = Optional.of(move);
                        iterationBestMoveScore = moveScore;
                    }
                }
                if (iterationBestMoveScore.intValue() > bestMoveScore.intValue()) {
                    bestMove = iterationBestMove;
                    bestMoveScore = iterationBestMoveScore;
                }
            }
        } catch (Exception e) {
            // An empty Optional, a GameException or any other failure keeps the last finished
            // depth's move.
            return bestMove;
        }
    }

    private S simulateMove(IKopplung<P, S> kopplung, S state, Move<P,S> move) throws GameException {

        S copiedState = state.deepCopy();
        P currentPlayer = kopplung.getCurrentPlayer(copiedState).get();
        move.applyTo(copiedState, currentPlayer);
        copiedState.nextTurn();

        return copiedState;
    }

    private Integer negamax(IKopplung<P, S> kopplung, S state, Integer depth, Integer alpha, Integer beta) throws GameException{

        //Base case
        if (depth == 0 || kopplung.getIsGameOver(state).get()) {
            return kopplung.evalState(state).get();
        }
        //Generates all possible child nodes
        Optional<Collection<Move<P, S>>> possibleMovesOptional = kopplung.getPossibleMoves(state);
        if (!possibleMovesOptional.isPresent() || possibleMovesOptional.get().size() <= 0) {
            // A non-terminal state without moves aborts the whole search, which the caller's catch
            // turns into its current best move.
            throw new GameException("Something went wrong with  Negamax");
        }

        //Negamax Algorithm
        Integer score = Integer.MIN_VALUE;
        Integer modAlpha = alpha;
        for (Move<P, S> move : possibleMovesOptional.get()) {
            S copiedState = simulateMove(kopplung, state, move);
            Integer childScore = -negamax(kopplung, copiedState, depth - 1, -beta, -modAlpha);
            // Subtracting the remaining depth makes equal outcomes rank by depth; e.g. child 10 at
            // depth 3 gives 7. The reduced score is what the best so far is compared with.
            if (childScore - depth > score) {
                score = childScore - depth; //Reduced by the remaining depth
            }
            // modAlpha tracks the best reduced score; once it reaches beta the remaining siblings
            // are skipped.
            modAlpha = Math.max(modAlpha, score);
            if (modAlpha>=beta) {
                break;
            }
        }
        return score;
    }
}
