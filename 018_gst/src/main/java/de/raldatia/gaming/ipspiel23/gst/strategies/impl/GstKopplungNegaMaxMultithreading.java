/*
 * Runs the same iterative-deepening negamax with alpha-beta as a parallel search: at each depth,
 * every root move is applied to its own deep copy on the calling thread and scored as a separate
 * task in a fixed pool sized to the available processors. The calling thread collects the results
 * in move order and keeps the best root move of the latest finished depth. Deadlines, exceptions
 * and timeouts end the search with that move, and the pool is shut down on every exit.
 */
package de.raldatia.gaming.ipspiel23.gst.strategies.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;
import de.raldatia.gaming.ipspiel23.gst.strategies.domain.IGstKopplungsMiniMaxStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class GstKopplungNegaMaxMultithreading<P extends Player<P>, S extends State<P, S>> implements IGstKopplungsMiniMaxStrategy<P, S> {
    @Override
    public Optional<Move<P, S>> calculateBestMove(IKopplung<P, S> kopplung, S state, int maximumComputationTime) {
        Optional<Move<P, S>> bestMove = Optional.empty();
        // Reset for every iteration, so each completed iteration replaces the move of the one
        // before, as in the single-threaded search.
        AtomicReference<Integer> bestMoveScore = new AtomicReference<>(Integer.MIN_VALUE);
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            Long startTime = System.currentTimeMillis();
            Optional<Collection<Move<P, S>>> possibleMovesOptional = kopplung.getPossibleMoves(state);
            if (!possibleMovesOptional.isPresent() || possibleMovesOptional.get().isEmpty()) {
                return bestMove;
            }

            for (int i = 0; ; i++) {
                // Effectively final copy of i, needed because the lambda below cannot capture the
                // changing loop variable.
                Integer depth = i;
                // Only half the budget may pass before a new depth starts; e.g. with 1000 ms, none
                // starts after 500 ms.
                if (System.currentTimeMillis() - startTime > maximumComputationTime / 2) {
                    return bestMove;
                }
                List<Future<Integer>> futures = new ArrayList<>();
                // A List copy gives moves and futures the same indices, which the lookup after
                // each result relies on.
                List<Move<P, S>> moves = new ArrayList<>(possibleMovesOptional.get());

                for (Move<P, S> move : moves) {
                    S copiedState = state.deepCopy();
                    P currentPlayer = kopplung.getCurrentPlayer(copiedState).get();
                    move.applyTo(copiedState, currentPlayer);
                    copiedState.nextTurn();

                    // The lambda returns a value and may throw GameException, so it is submitted
                    // as a Callable.
                    futures.add(executorService.submit(() -> -negamax(kopplung, copiedState, depth, -Integer.MAX_VALUE, Integer.MAX_VALUE)));
                }

                Optional<Move<P, S>> iterationBestMove = Optional.empty();
                bestMoveScore.set(Integer.MIN_VALUE);
                // The wait is the whole budget minus elapsed time, floored at 1 ms: a 1000 ms
                // budget with 800 ms elapsed waits up to 200 ms, and past 1000 ms it waits 1 ms.
                for (Future<Integer> future : futures) {
                    // Blocks until the task finishes or the budget is spent; a task exception or
                    // the timeout surfaces here and ends the search.
                    Integer moveScore = future.get(Math.max(1, maximumComputationTime - (System.currentTimeMillis() - startTime)),
                            TimeUnit.MILLISECONDS);

                    if (moveScore > bestMoveScore.get()) {
                        bestMoveScore.set(moveScore);
                        // indexOf finds the future's position in the list, matching the move
                        // submitted at that index.
                        iterationBestMove = Optional.of(moves.get(futures.indexOf(future)));
                    }
                }
                // Reached only when every future returned, so bestMove always comes from a
                // complete depth.
                bestMove = iterationBestMove;
            }
        } catch (Exception e) {
            // A timeout, task failure or empty Optional discards the unfinished depth and returns
            // the previous depth's move.
            return bestMove;
        } finally {
            // Interrupts the tasks still running, which then stop.
            executorService.shutdownNow();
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

        // Checked at every node so a task interrupted by shutdownNow stops at its next node;
        // Thread.interrupted also clears the flag.
        if (Thread.interrupted()) {
            throw new GameException("The search was interrupted.");
        }
        //Base case
        if (depth == 0 || kopplung.getIsGameOver(state).get()) {
            return kopplung.evalState(state).get();
        }
        //Generates all possible child nodes
        Optional<Collection<Move<P, S>>> possibleMovesOptional = kopplung.getPossibleMoves(state);
        if (!possibleMovesOptional.isPresent() || possibleMovesOptional.get().size() <= 0) {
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
            modAlpha = Math.max(modAlpha, score);
            if (modAlpha>=beta) {
                break;
            }
        }
        return score;
    }
}
