/*
 * Finds winning runs along the up-left diagonals of the board, starting each walk at a diagonal's
 * bottom-right end. Diagonals shorter than the minimum solution size are never visited. Each
 * visited diagonal gets an index from its position in the two start loops. That index is what
 * mayContainSolution checks and what noSolutionIn records once the diagonal has no empty cell
 * left. Both public methods enumerate diagonals in the same order, so their indexes agree.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4SolutionSlim;

import java.util.Set;

public class C4SolutionAnalyzerDiagonalRight extends C4SolutionAnalyzerDiagonal {

    public C4SolutionAnalyzerDiagonalRight(C4BoardSlim board) {
        super(board, C4Direction.NORTH_WEST);
    }

    @Override
    public IC4SolutionSlim tryFindFirstSolution(IC4SolutionSlim currentSolution, boolean updateCache) {
        IC4SolutionSlim solution = currentSolution;

        int iteration = 0;

        // A diagonal starting in row r of the last column has r+1 cells, so starting at row
        // targetCount gives exactly the minimum size. On a 6x7 board with size 4, rows 3,4,5 get
        // indexes 0,1,2, and the second loop's columns 5,4,3 get indexes 3,4,5.
        for (
            int startRow = targetCount();
            solution == null && startRow < rowMax();
            startRow++, iteration++
        ) {
            if (this.mayContainSolution(iteration)) {
                solution = tryFindFirstSolution(
                    startRow,  //start at first row where solutions are reasonable
                    colMax()-1,//start at right col max
                    iteration, //iteration progress through loops
                    updateCache);
            }
        }

        // Starts one column left of the last, since the bottom-right corner diagonal was taken by
        // the first loop. It stops at column targetCount, the last start whose diagonal is long
        // enough.
        for (
            int startCol = colMax()-2;
            solution == null && startCol >= targetCount();
            startCol--, iteration++
        ) {
            if (mayContainSolution(iteration)) {
                solution = tryFindFirstSolution(
                    rowMax()-1,//start at bottom of board
                    startCol,  //start at some col left of right board border
                    iteration, //iteration progress through loops
                    updateCache);
            }
        }

        return solution;
    }

    private IC4SolutionSlim tryFindFirstSolution(int startRow, int startCol, int iteration, boolean updateCache) {
        int count = 0;
        int lastToken = 0;
        boolean isDiagonalFull = true;

        IC4SolutionSlim solution;

        // Walks up-left until either the top edge or the left edge is passed.
        for (int row = startRow, col = startCol; row >= 0 && col >= 0; row--, col--) {
            final int token = board().getTokenUnsafe(row,col);

            count = countConsecutivesBranchless(count, token, lastToken);

            if (count >= targetCount()) {
                solution = scanRemaining(
                    token,
                    row, col
                );
                // Returns at once without reporting the diagonal to noSolutionIn, so a diagonal
                // holding a solution is never marked here.
                return solution;
            }

            // A single empty cell keeps the diagonal open for future moves. Only a diagonal with
            // no empty cell reaches noSolutionIn.
            isDiagonalFull &= (token != 0);

            lastToken = token;
        }

        if (updateCache && isDiagonalFull) {
            noSolutionIn(iteration);
        }

        return null;
    }

    @Override
    public void findAllSolutions(Set<IC4SolutionSlim> resultSet, boolean updateCache) {
        int iteration = 0;

        for (
            int startRow = targetCount();
            startRow < rowMax();
            startRow++, iteration++
        ) {
            if (this.mayContainSolution(iteration)) {
                findAllSolutions(
                    resultSet,
                    startRow,  //start at first row where solutions are reasonable
                    colMax()-1,//start at right col max
                    iteration, //iteration progress through loops
                    updateCache);
            }
        }
        for (
            int startCol = colMax()-2;
            startCol >= targetCount();
            startCol--, iteration++
        ) {
            if (mayContainSolution(iteration)) {
                findAllSolutions(
                    resultSet,
                    rowMax()-1,//start at bottom of board
                    startCol,  //start at some col left of right board border
                    iteration, //iteration progress through loops
                    updateCache);
            }
        }
    }

    private void findAllSolutions(Set<IC4SolutionSlim> resultSet, int startRow, int startCol, int iteration, boolean updateCache) {
        int count = 0;
        int lastToken = 0;
        boolean isDiagonalFull = true, diagonalContainsSolution = false;

        for (int row = startRow, col = startCol; row >= 0 && col >= 0; row--, col--) {
            final int token = board().getTokenUnsafe(row,col);

            count = countConsecutivesBranchless(count, token, lastToken);

            if (count >= targetCount()) {
                //reset count!
                count = 0;
                // when found target count: scan on for the end of the solution
                var solution = scanRemaining(
                    token,
                    row, col
                );
                resultSet.add(solution);
                diagonalContainsSolution = true;
                // Jumping to the run's end makes the loop's decrement resume just past it. That
                // next cell holds a different token, so lastToken still holding the matched token
                // yields count 0 there. The skipped cells all hold that non-zero token, so
                // isDiagonalFull stays correct.
                row = solution.getRowIndexEnd();
                col = solution.getColumnIndexEnd();
            }

            isDiagonalFull &= (token != 0);

            lastToken = token;
        }

        // A full diagonal is recorded only when it has no solution, so later findAllSolutions
        // calls still report its existing lines.
        if (updateCache && isDiagonalFull && !diagonalContainsSolution) {
            noSolutionIn(iteration);
        }
    }

    @Override
    protected C4SolutionSlim scanRemaining(int token, int startRow, int startCol) {
        //scans north-west for the end of the solution
        int row = startRow-1, col = startCol-1;
        // Steps until a different token or an edge; the increments below then step back onto the
        // last matching cell.
        for (; row >= 0 && col >= 0 && board().getTokenUnsafe(row,col) == token; row--, col--);
        row++; col++;
        // Size is the minimum plus the cells beyond the match cell. A five-cell run in rows 5..1
        // reaches count 3 at row 2, the scan ends on row 1, and 4 + 2 - 1 gives 5.
        return solutionOf(token, row, col, board().getMinimumSolutionSize() + startRow - row);
    }
}
