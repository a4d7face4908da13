package de.raldatia.gaming.ipspiel24.VierConnects.strategy.minimax;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;
import de.raldatia.gaming.ipspiel24.minimax.Minimax;
import de.raldatia.gaming.ipspiel24.minimax.MinimaxStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Connect-four strategy that feeds moves, board scores and the opponent into the shared Minimax
 * search, looking five plies ahead.
 */
public class VierConnectsMinimaxStrategy implements VierConnectsStrategy, MinimaxStrategy<VierConnectsPlayer, VierConnectsState, VierConnectsMove> {

    private final VierConnectsMoveFactory moveFactory;
    private final int maxDepth = 5;

    /**
     * Verteilungs-Score für die Mittelspalte.
     */
    private final int scoreCenterCountMultiplier = 2;

    /**
     * Score für die Eigengewinnkonstellation.
     */
    private final int scoreWin = 999999;
    /**
     * Score für die Gegnergewinnkonstellation.
     */
    private final int scoreLose = 99999;
    /**
     * Score für eine Dreierreihe auf eigener Seite.
     */
    private final int score3Row = 100;
    /**
     * Score für eine Dreierreihe auf gegnerischer Seite.
     */
    private final int score3RowEnemy = 100;
    /**
     * Score für eine Zweierreihe auf eigener Seite.
     */
    private final int score2Row = 50;

    public VierConnectsMinimaxStrategy(VierConnectsMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<VierConnectsMove> computeNextMove(int gameId, VierConnectsPlayer player, VierConnectsState state,
                                                      long maxComputationTimePerMove) throws GameException, InterruptedException {
        // The opponent is derived from the state's current player, not from the player parameter,
        // so both must agree.
        VierConnectsPlayer opponent = getOpponent(state);

        Minimax<VierConnectsPlayer, VierConnectsState, VierConnectsMove> minimax = new Minimax<>(this, maxDepth, opponent);
        VierConnectsMove bestMove = minimax.getBestMove(state, player);

        // Optional.of throws if getBestMove returns null, so a search with no move fails here
        // instead of returning empty.
        return Optional.of(bestMove);
    }

    @Override
    public List<VierConnectsMove> getPossibleMoves(VierConnectsState state) {
        List<VierConnectsMove> possibleMoves = new ArrayList<>();
        VierConnectsBoard board = state.getBoard();
        for (int i = 0; i < board.getColumnSize(); i++) {
            // A column is playable only while its top cell, row 0, is still empty; full columns
            // yield no move.
            VierConnectsPosition pos = VierConnectsPosition.of(0, i);
            if (board.getFieldAt(pos).getState() == VierConnectsFieldState.EMPTY) {
                possibleMoves.add(moveFactory.createPlaceMarkMove(state.getCurrentPlayer().isUsingCrosses(), i));
            }
        }

        // Central columns come first so the search looks at the usually stronger moves early.
        return orderMoves(possibleMoves);
    }

    /**
     * Sortiert die Züge so, dass sie von der Mitte ausgehend abwechselnd nach außen folgen.
     * @param possibleMoves Unsortierte Liste der Züge.
     * @return Sortierte Liste der Züge.
     */
    private List<VierConnectsMove> orderMoves(List<VierConnectsMove> possibleMoves) {
        List<VierConnectsMove> orderedMoves = new ArrayList<>(possibleMoves.size());

        // With seven moves, middle is 3 and indices run 3, 2, 4, 1, 5, 0, 6, so every index is
        // used once. The centre is taken from the list of playable columns, not from the board
        // width.
        int middle = possibleMoves.size() / 2;
        for (int i = 0; i < possibleMoves.size(); i++) {
            int index = middle + (i % 2 == 0 ? i / 2 : -(i / 2 + 1));
            orderedMoves.add(possibleMoves.get(index));
        }

        return orderedMoves;
    }

    /**
     * Bewertet ein Fenster aus 4 aufeinanderfolgenden Feldern.
     *
     * @param    window  -- Fenster zum evaluieren
     * @param    playerState -- Spieler für die das Fenster evaluiert werden soll
     * @return int
     */
    private int evaluateWindow(VierConnectsFieldState[] window, VierConnectsFieldState playerState) {
        int score = 0;
        VierConnectsFieldState opponent = getOpponent(playerState);

        // Own and opponent counts are checked separately, so a window holding stones of both sides
        // can still score for each.
        long playerCount = Arrays.stream(window).filter(p -> p == playerState).count();
        long opponentCount = Arrays.stream(window).filter(p -> p == opponent).count();
        long emptyCount = Arrays.stream(window).filter(p -> p == VierConnectsFieldState.EMPTY).count();


        // Eigener Spieler gewinnt
        if (playerCount == 4) {
            score += scoreWin;
        } else if (playerCount == 3 && emptyCount == 1) { // Eigener Spieler hat Dreierreihe und kann Vierergewinnen
            score += score3Row;
        } else if (playerCount == 2 && emptyCount == 2) { // Eigener Spieler hat Zweierreihe
            score += score2Row;
        }

        // Gegner gewinnt
        if (opponentCount == 4) {
            // An opponent four weighs less than an own four (99999 against 999999), so a position
            // that holds both counts as a gain.
            score -= scoreLose;
        } else if (opponentCount == 3 && emptyCount == 1) { // Gegner hat 3er Reihe
            score -= score3RowEnemy;
        }

        return score;
    }

    /**
     * Evaluiert Horizontale und Vertikale Richtung in einem Board.
     *
     * @param    board the board
     * @param    playerState the player state
     * @param    isColumn    -- true wenn vertikale Evaluation gewünscht wird, sonst false
     * @return int
     */
    private int evaluateDirection(VierConnectsBoard board, VierConnectsFieldState playerState, boolean isColumn) {
        int score = 0;
        int primarySize = isColumn ? board.getColumnSize() : board.getRowSize();
        int secondarySize = isColumn ? board.getRowSize() : board.getColumnSize();

        for (int primary = 0; primary < primarySize; primary++) {
            VierConnectsFieldState[] lineStates = new VierConnectsFieldState[secondarySize];
            for (int secondary = 0; secondary < secondarySize; secondary++) {
                VierConnectsPosition position = isColumn ? VierConnectsPosition.of(secondary, primary) : VierConnectsPosition.of(primary, secondary);
                lineStates[secondary] = board.getFieldAt(position).getState();
            }
            // Windows start at every offset that still leaves four cells; a line shorter than four
            // gives no window.
            for (int secondary = 0; secondary < secondarySize - 3; secondary++) {
                VierConnectsFieldState[] window = Arrays.copyOfRange(lineStates, secondary, secondary + 4);
                score += evaluateWindow(window, playerState);
            }
        }
        return score;
    }

    private int evaluateDiagonals(VierConnectsBoard board, VierConnectsFieldState playerState, boolean isPositiveSlope) {
        int score = 0;
        int rowSize = board.getRowSize();
        int columnSize = board.getColumnSize();

        // Start cells stop three short of both edges so every diagonal window stays on the board.
        for (int r = 0; r < rowSize - 3; r++) {
            for (int c = 0; c < columnSize - 3; c++) {
                VierConnectsFieldState[] window = new VierConnectsFieldState[4];
                for (int i = 0; i < 4; i++) {
                    if (isPositiveSlope) {
                        window[i] = board.getFieldAt(VierConnectsPosition.of(r + i, c + i)).getState();
                    } else {
                        // Mirroring the row index walks the other diagonal over the same grid of
                        // start cells.
                        window[i] = board.getFieldAt(VierConnectsPosition.of(r + 3 - i, c + i)).getState();
                    }
                }
                score += evaluateWindow(window, playerState);
            }
        }
        return score;
    }

    @Override
    public int evaluate(VierConnectsState state, VierConnectsPlayer player, int depth) {
        int score = 0;
        VierConnectsBoard board = state.getBoard();
        int columnSize = board.getColumnSize();
        int rowSize = board.getRowSize();

        // Scoring is always from the perspective of the player passed in; the opponent side only
        // lowers the score.
        VierConnectsFieldState playerState = player.isUsingCrosses() ? VierConnectsFieldState.CROSS : VierConnectsFieldState.NOUGHT;

        // Score, falls möglichst viele Steine in der Mitte sind
        int centerCount = 0;
        for (int r = 0; r < rowSize; r++) {
            // Only the single column at columnSize / 2 is counted, for example column 3 of seven.
            if (board.getFieldAt(VierConnectsPosition.of(r, columnSize / 2)).getState() == playerState) {
                centerCount++;
            }
        }

        // Je nach Tiefe unterscheiden
        score = score + centerCount * scoreCenterCountMultiplier + (maxDepth - depth);

        // Horizontale, Vertikale und Diagonale Evaluation
        score += evaluateDirection(board, playerState, true);
        score += evaluateDirection(board, playerState, false);
        score += evaluateDiagonals(board, playerState, true);
        score += evaluateDiagonals(board, playerState, false);

        return score;
    }



    @Override
    public VierConnectsPlayer getOpponent(VierConnectsState state) {
        return state.getCurrentPlayer() == state.getCrossesPlayer() ? state.getNoughtsPlayer() : state.getCrossesPlayer();
    }

    /**
     * Gibt den Gegner für einen gegebenen VierConnectsFieldState zurück (z.B. Cross -> Nought).
     *
     * @param state der Status, für den der Gegner bestimmt werden soll.
     * @return Der Gegnerstatus.
     */
    public VierConnectsFieldState getOpponent(VierConnectsFieldState state) {
        // Any value other than CROSS, EMPTY included, maps to CROSS.
        return state.equals(VierConnectsFieldState.CROSS) ? VierConnectsFieldState.NOUGHT : VierConnectsFieldState.CROSS;
    }


    @Override
    public String toString() {
        return "Vier-Gewinnt Minimax Strategy";
    }
}
