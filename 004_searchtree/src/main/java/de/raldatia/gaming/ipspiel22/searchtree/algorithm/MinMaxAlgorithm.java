/*
 * Chooses a move with depth-limited negamax and alpha-beta pruning on a game that is changed in
 * place. Each candidate move is committed, searched and then rolled back, so the game ends in the
 * position it started from.
 */
package de.raldatia.gaming.ipspiel22.searchtree.algorithm;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel22.searchtree.domain.MinMaxGame;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class MinMaxAlgorithm<P extends Player<P>,
        S extends State<P, S>,
        M extends Move<P, S>,
        G extends MinMaxGame<P, S, M>> {
    /**
     * Shared mutable game; every commitMove below is followed by rollbackMove on the same move, so
     * nested searches restore each position in reverse order.
     */
    private final G game;

    public MinMaxAlgorithm(final G game) {
        this.game = game;
    }


    public Optional<M> getBestMove(final int depth) throws GameException {
        if (this.game.isGameOver()) {
            return Optional.empty();
        }

        final var scores = new LinkedHashMap<M, Double>();
        for (final var move : this.game.getPossibleMoves()) {
            this.game.commitMove(move);
            // The reply search still receives the full depth, so the tree reaches depth+1 plies;
            // negation turns the opponent's score into this player's.
            scores.put(move, -miniMax(depth, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY));
            this.game.rollbackMove(move);
        }
        // Ties go to the earliest generated move, because max keeps the first of equal entries and
        // LinkedHashMap keeps insertion order.
        return scores.entrySet().stream()
                .max((e1, e2) -> e1.getValue().compareTo(e2.getValue()))
                .map(Map.Entry::getKey);
    }

    /**
     * Negamax search with alpha-beta pruning; the result is seen from the player to move.
     */
    public double miniMax(final int depth, double alpha, double beta) throws GameException {
        if (depth == 0 || this.game.isGameOver()) {
            return this.game.evaluateStateful();
        }

        // Starting at alpha makes the search fail-hard: if no move beats alpha, or the move list
        // is empty, alpha itself is returned.
        var maxWert = alpha;
        final List<M> moves = this.game.getPossibleMoves();
        for (final var move : moves) {
            this.game.commitMove(move);
            // The window is swapped and negated, so the opponent searches between -beta and
            // -maxWert.
            final var wert = -miniMax(depth - 1, -beta, -maxWert);
            this.game.rollbackMove(move);

            if (wert > maxWert) {
                maxWert = wert;
                // Once the score reaches beta the opponent would avoid this line, so the remaining
                // moves are skipped.
                if (maxWert >= beta) {
                    break;
                }
            }
        }
        return maxWert;
    }



}
