/*
 * Adapts a Connect Four game state to a minimax search: the search asks for moves, commits one,
 * scores or tests the position, then rolls the move back, all on the single shared vgState, which
 * is changed in place. The flag for whose turn it is flips on every commit and every rollback, so
 * commits and rollbacks must pair up in last-in, first-out order. Scoring combines the best
 * pattern found by the four line scanners, a bonus for centre columns, and a one-move lookahead.
 * The lookahead drops a chip into the last committed column of a second board, built once at
 * construction and never touched by commits.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.searchtree.domain.MinMaxGame;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGBoard;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl.VGBoardImpl;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.AbstractVGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG1ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG2ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG3ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG4ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG5ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG6ColumnMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.impl.VG7ColumnMove;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MinMaxViergewinnt implements MinMaxGame<VGPlayer, VGState, VGMove> {
    private final VGState vgState;
    private final VGBoard initialBoard;
    private final VGPlayer player;
    /**
     * True while red is to move in the search. It starts as the searching player's colour, so at
     * the root the searching player is the side to move.
     */
    private Boolean playercolour;
    /**
     * Last committed move, whose column the lookahead in evaluateStateful tests. rollbackMove
     * leaves it unchanged, and while it is null getMoveAsAnswer maps it to the seventh column.
     */
    private VGMove savedMove;

    public MinMaxViergewinnt(VGState state, VGPlayer player) {
        this.vgState = state;
        this.player = player;
        this.playercolour = player.isUsingRedChips();
        // The lookahead sets a chip on this board and clears it again, so the board keeps the
        // layout it had when the instance was created.
        this.initialBoard = new VGBoardImpl((VGBoardImpl) state.getBoard());
    }

    /**
     * Scores the current search state for the side to move, as the negamax search wants it; higher
     * is better. Only the largest pattern score counts, not a sum, e.g. a two-pattern (6) plus a
     * four-in-a-row (24) gives 24.
     */
    public double evaluateStateful() {
        double stateful;
        // state is the colour of the side to move and otherPlayerState the opposite colour, both
        // taken from playercolour.
        VGFieldState state = playercolour ? VGFieldState.RED : VGFieldState.YELLOW;
        VGFieldState otherPlayerState = !playercolour ? VGFieldState.RED : VGFieldState.YELLOW;
        List<Double> checkedStates = new ArrayList<>();


        // Holds after an even number of commits from the root, when the searching player is to
        // move again; only then are two-patterns, the centre bonus and the lookahead counted.
        if (playercolour == player.isUsingRedChips()) {
            checkedStates.addAll(twoCombo(vgState.getBoard(), state, 6.0));
            checkedStates.addAll(threeCombo(vgState.getBoard(), state, 12.0));
            checkedStates.addAll(fourCombo(vgState.getBoard(), state, 24.0));
            // The list always has 33 entries (16 + 13 + 4), so max never sees an empty list; the
            // result is 0, 6, 12 or 24.
            stateful = Collections.max(checkedStates);
            stateful += checkMiddle(vgState.getBoard(), playercolour);

            // Each entry tests the column of savedMove on initialBoard: opponent three 10, own
            // three 20, opponent win 50, own win 100. For example, if both an own win and an
            // opponent three are possible there, only 100 is added.
            List<Double> firstPossibleMoves = new ArrayList<>();
            firstPossibleMoves.add(ifThreeWithMove(otherPlayerState, !player.isUsingRedChips()));
            firstPossibleMoves.add(ifThreeWithMove(state, player.isUsingRedChips()));
            firstPossibleMoves.add(ifWonWithMove(otherPlayerState, !player.isUsingRedChips()));
            firstPossibleMoves.add(ifWonWithMove(state, player.isUsingRedChips()));

            stateful += Collections.max(firstPossibleMoves);
        } else {
            // Opponent-to-move branch: only threes (5) and fours (20) of the mover's colour count,
            // so the result is 0, 5 or 20 with no centre or lookahead part.
            checkedStates.addAll(threeCombo(vgState.getBoard(), state, 5.0));
            checkedStates.addAll(fourCombo(vgState.getBoard(), state, 20.0));
            stateful = Collections.max(checkedStates);
        }
        return stateful;
    }


    /**
     * Over when no empty field is left or when the colour that moved last has four in a row.
     */
    public boolean isGameOver() {
        // Flattens the per-column field lists so that one stream can look for an empty field.
        List<VGField> allFields = new ArrayList<>();
        vgState.getBoard().getFields().forEach(allFields::addAll);
        if (allFields.stream()
                .noneMatch(vgField -> vgField.getState().equals(VGFieldState.EMPTY))) {
            return true;
        }
        // Because commitMove flips playercolour, !playercolour is the colour that placed the last
        // chip.
        return checkWinner(vgState.getBoard(), !playercolour);
    }

    /**
     * Adds a move for each column whose next free field exists, then shuffles so that the search
     * does not always try columns in the same order; a full board gives an empty list.
     */
    public List<VGMove> getPossibleMoves() {
        List<VGMove> movesList = new ArrayList<>();

        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.FIRSTCOLUMN))) {
            movesList.add(new VG1ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.SECONDCOLUMN))) {
            movesList.add(new VG2ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.THIRDCOLUMN))) {
            movesList.add(new VG3ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.FOURTHCOLUMN))) {
            movesList.add(new VG4ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.FITFHCOLUMN))) {
            movesList.add(new VG5ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.SIXTHCOLUMN))) {
            movesList.add(new VG6ColumnMove());
        }
        if (Objects.nonNull(vgState.getBoard().getNextFieldInColumn(VGAnswerEnum.SEVENTHCOLUMN))) {
            movesList.add(new VG7ColumnMove());
        }
        Collections.shuffle(movesList);
        return movesList;
    }

    @Override
    public void commitMove(VGMove move) throws GameException {
        // The chip is placed for the side to move before the flag flips, so the following commit
        // plays the other colour.
        VGPlayer playerMove = playercolour ? vgState.getRedPlayer() : vgState.getYellowPlayer();
        move.applyTo(vgState, playerMove);
        playercolour = !playercolour;
        savedMove = move;
    }

    @Override
    public void rollbackMove(VGMove move) {

        // Moves that are not AbstractVGMove undo nothing on the board and only flip the colour
        // back.
        if (move instanceof AbstractVGMove) {

            // Walks the column from index 0 upward to the first empty field, stopping at index 5.
            // For example, chips at 0, 1 and 2 stop the walk at 3, which is empty, so index 2 is
            // cleared; an empty column clears index 0, which is already empty.
            int count = 0;
            // getColumnInt() is 1-based, hence the minus one to reach the list index.
            VGField field = vgState.getBoard().getFields().get(((AbstractVGMove) move).getColumnInt() - 1).get(count);
            while (!(field.getState().equals(VGFieldState.EMPTY)) && count < 5) {

                count++;

                field = vgState.getBoard().getFields()
                        .get(((AbstractVGMove) move).getColumnInt() - 1).get(count);
            }
            // a full column leaves the topmost chip at the last index checked
            vgState.getBoard().getFields()
                    .get(((AbstractVGMove) move).getColumnInt() - 1)
                    .get(field.getState().equals(VGFieldState.EMPTY) ? (count == 0 ? count : count - 1) : count)
                    .setState(VGFieldState.EMPTY);
        }
        playercolour = !playercolour;
    }

    /**
     * Winning with the own colour scores 100, blocking-relevant wins of the opponent 50.
     */
    private double ifWonWithMove(VGFieldState state, Boolean playercolor) {
        double value = playercolor == player.isUsingRedChips() ? 100.0 : 50.0;
        return letsWinIfPossible(state, getMoveAsAnswer(savedMove), playercolor) ? value : 0.0;
    }

    /**
     * The instanceof chain falls through to the seventh column for VG7ColumnMove, for any other
     * move type and for null.
     */
    private VGAnswerEnum getMoveAsAnswer(VGMove move) {
        if (move instanceof VG1ColumnMove) {
            return VGAnswerEnum.FIRSTCOLUMN;
        } else if (move instanceof VG2ColumnMove) {
            return VGAnswerEnum.SECONDCOLUMN;
        } else if (move instanceof VG3ColumnMove) {
            return VGAnswerEnum.THIRDCOLUMN;
        } else if (move instanceof VG4ColumnMove) {
            return VGAnswerEnum.FOURTHCOLUMN;
        } else if (move instanceof VG5ColumnMove) {
            return VGAnswerEnum.FITFHCOLUMN;
        } else if (move instanceof VG6ColumnMove) {
            return VGAnswerEnum.SIXTHCOLUMN;
        } else return VGAnswerEnum.SEVENTHCOLUMN;
    }

    /**
     * Like ifWonWithMove, but for a three-pattern: 20 for the searching player's colour, 10 for
     * the other.
     */
    private double ifThreeWithMove(VGFieldState state, boolean playercolor) {
        double value = playercolor == player.isUsingRedChips() ? 20.0 : 10.0;
        return putThreeIfPossible(state, getMoveAsAnswer(savedMove)) ? value : 0.0;
    }

    /**
     * Places the chip in the next free field of the column, tests for four in a row and resets the
     * field to EMPTY, so initialBoard is left as before. A full column has no next field and
     * yields false.
     */
    private Boolean letsWinIfPossible(VGFieldState state, VGAnswerEnum column, Boolean playercolor) {
        VGField field = initialBoard.getNextFieldInColumn(column);
        Boolean won = false;
        if (Objects.nonNull(field)) {
            field.setState(state);
            won = checkWinner(initialBoard, playercolor);
            field.setState(VGFieldState.EMPTY);
        }
        return won;
    }

    /**
     * The rating of 20 passed to threeCombo only matters for the greater-than-zero test, so any
     * three-pattern after the drop returns true.
     */
    private Boolean putThreeIfPossible(VGFieldState state, VGAnswerEnum column) {
        VGField field = initialBoard.getNextFieldInColumn(column);
        Boolean won = false;
        if (Objects.nonNull(field)) {
            field.setState(state);
            won = Collections.max(threeCombo(initialBoard, state, 20.0)) > 0.0;
            field.setState(VGFieldState.EMPTY);
        }
        return won;
    }

    /**
     * Four equal chips of one colour in any of the four directions; each scanner stops at its
     * first match.
     */
    private boolean checkWinner(VGBoard board, Boolean usingRedChips) {

        VGFieldState state = usingRedChips ? VGFieldState.RED : VGFieldState.YELLOW;

        return checkHorizontaleLeftToRight(board, state, state, state, state) ||
                checkVertikaleDownUp(board, state, state, state, state) ||
                checkDiagonaleDownLeftUpRight(board, state, state, state, state)
                || checkDiagonaleDownRightUpLeft(board, state, state, state, state);
    }

    private Double checkCondition(Boolean condition, Double rating) {
        return condition ? rating : 0.0;
    }

    /**
     * Each entry is one arrangement of two chips and two empty fields in a window of four, tested
     * horizontally and on both diagonals. Vertically only chips at the bottom with empty fields
     * above count, since chips stack. Returns 16 values, each rating or 0.0.
     */
    public List<Double> twoCombo(VGBoard board, VGFieldState state, Double rating) {
        List<Double> checkedStates = new ArrayList<>();

        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, VGFieldState.EMPTY,
                state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, VGFieldState.EMPTY,
                state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, VGFieldState.EMPTY,
                state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state,
                VGFieldState.EMPTY, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state,
                VGFieldState.EMPTY, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state, VGFieldState.EMPTY, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state, state,
                VGFieldState.EMPTY, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state,
                state, VGFieldState.EMPTY, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state, state,
                VGFieldState.EMPTY, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state,
                VGFieldState.EMPTY, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state,
                VGFieldState.EMPTY, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state,
                VGFieldState.EMPTY, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, VGFieldState.EMPTY,
                VGFieldState.EMPTY, state, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, VGFieldState.EMPTY,
                VGFieldState.EMPTY, state, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, VGFieldState.EMPTY,
                VGFieldState.EMPTY, state, state), rating));

        checkedStates.add(checkCondition(checkVertikaleDownUp(board, state, state, VGFieldState.EMPTY, VGFieldState.EMPTY), rating));

        return checkedStates;
    }

    /**
     * Three chips and one gap in a window of four: horizontally and diagonally with the gap at
     * each position, vertically only with the gap on top. Returns 13 values, each rating or 0.0.
     */
    public List<Double> threeCombo(VGBoard board, VGFieldState state, Double rating) {

        List<Double> checkedStates = new ArrayList<>();

        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state, state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state, state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state, state, VGFieldState.EMPTY, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state, VGFieldState.EMPTY, state, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state, VGFieldState.EMPTY, state, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state, VGFieldState.EMPTY, state, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, VGFieldState.EMPTY, state, state, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, VGFieldState.EMPTY, state, state, state), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, VGFieldState.EMPTY, state, state, state), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownLeftUpRight(board, state, state, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkVertikaleDownUp(board, state, state, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkDiagonaleDownRightUpLeft(board, state, state, state, VGFieldState.EMPTY), rating));
        checkedStates.add(checkCondition(checkHorizontaleLeftToRight(board, state, state, state, VGFieldState.EMPTY), rating));
        return checkedStates;
    }

    /**
     * One entry per direction, so a four in a row in any direction puts rating into the list.
     */
    public List<Double> fourCombo(VGBoard board, VGFieldState state, Double rating) {

        List<Double> checkedStates = new ArrayList<>();


        checkedStates.add(checkDiagonaleDownLeftUpRight(board, state, state, state, state) ? rating : 0.0);
        checkedStates.add(checkVertikaleDownUp(board, state, state, state, state) ? rating : 0.0);
        checkedStates.add(checkDiagonaleDownRightUpLeft(board, state, state, state, state) ? rating : 0.0);
        checkedStates.add(checkHorizontaleLeftToRight(board, state, state, state, state) ? rating : 0.0);


        return checkedStates;
    }

    /**
     * Counts chips of the given colour in the three middle columns, index 2, 3 and 4, at 2, 5 and
     * 2 points each. Three chips in column 3 plus one in column 2 give 15 + 2 = 17.
     */
    private double checkMiddle(VGBoard board, boolean usingRedChips) {
        double result = 0;
        VGFieldState state = usingRedChips ? VGFieldState.RED : VGFieldState.YELLOW;
        result += board.getFields().get(2)
                .stream()
                .filter((field -> field.getState().equals(state)))
                .mapToDouble((field -> 2.0))
                .sum();
        result += board.getFields().get(3)
                .stream()
                .filter((field -> field.getState().equals(state)))
                .mapToDouble((field -> 5.0))
                .sum();
        result += board.getFields().get(4)
                .stream()
                .filter((field -> field.getState().equals(state)))
                .mapToDouble((field -> 2.0))
                .sum();
        return result;
    }


    /**
     * VGPosition.of takes column then row. Start columns 0 to 3 keep the window of four inside
     * columns 0 to 6, and chip1 is the leftmost field.
     */
    private Boolean checkHorizontaleLeftToRight(VGBoard board, VGFieldState chip1, VGFieldState chip2, VGFieldState chip3, VGFieldState chip4) {

        for (int i = 0; i < board.getRows(); i++) {
            for (int j = 0; j < 4; j++) {
                if (board.getFieldAt(VGPosition.of(j, i)).getState().equals(chip1)
                        && board.getFieldAt(VGPosition.of(j + 1, i)).getState().equals(chip2)
                        && board.getFieldAt(VGPosition.of(j + 2, i)).getState().equals(chip3)
                        && board.getFieldAt(VGPosition.of(j + 3, i)).getState().equals(chip4)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Start rows 0 to 2 let the window reach row 5; chip1 is the field with the lowest row index.
     */
    private Boolean checkVertikaleDownUp(VGBoard board, VGFieldState chip1, VGFieldState chip2, VGFieldState chip3, VGFieldState chip4) {

        for (int i = 0; i < board.getColumns(); i++) {
            for (int j = 0; j < 3; j++) {
                if (board.getFieldAt((VGPosition.of(i, j))).getState().equals(chip1)
                        && board.getFieldAt((VGPosition.of(i, j + 1))).getState().equals(chip2)
                        && board.getFieldAt((VGPosition.of(i, j + 2))).getState().equals(chip3)
                        && board.getFieldAt((VGPosition.of(i, j + 3))).getState().equals(chip4)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Column and row both rise by one per step; start rows 0 to 2 and start columns 0 to 3 keep
     * all four fields on the board.
     */
    private Boolean checkDiagonaleDownLeftUpRight(VGBoard board, VGFieldState chip1, VGFieldState chip2, VGFieldState chip3, VGFieldState chip4) {

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                if (board.getFieldAt(VGPosition.of(j, i)).getState().equals(chip1)
                        && board.getFieldAt(VGPosition.of(j + 1, i + 1)).getState().equals(chip2)
                        && board.getFieldAt(VGPosition.of(j + 2, i + 2)).getState().equals(chip3)
                        && board.getFieldAt(VGPosition.of(j + 3, i + 3)).getState().equals(chip4)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Starts in columns 3 to 6 and moves one column left per row up, so chip1 is the rightmost,
     * lowest field of the window.
     */
    private Boolean checkDiagonaleDownRightUpLeft(VGBoard board, VGFieldState chip1, VGFieldState chip2, VGFieldState chip3, VGFieldState chip4) {
        for (int i = 0; i < 3; i++) {
            for (int j = 3; j < 7; j++) {
                if (board.getFieldAt(VGPosition.of(j, i)).getState().equals(chip1)
                        && board.getFieldAt(VGPosition.of(j - 1, i + 1)).getState().equals(chip2)
                        && board.getFieldAt(VGPosition.of(j - 2, i + 2)).getState().equals(chip3)
                        && board.getFieldAt(VGPosition.of(j - 3, i + 3)).getState().equals(chip4)) {
                    return true;
                }
            }
        }
        return false;
    }
}
