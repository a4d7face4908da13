/*
 * Finds winning runs along the rows, scanning from the bottom row upward and each row from left to
 * right. Scanning stops after the first row that holds no token. Rows from optimizedRowMax down to
 * the bottom are skipped once found full, and resetCache restores the full range.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4SolutionSlim;

import java.util.Set;

public class C4SolutionAnalyzerHorizontal extends C4SolutionAnalyzer {

    /**
     * Field initializers run after the super constructor, so rowMax() is already set here. Rows
     * with index optimizedRowMax or higher are not scanned.
     */
    private int optimizedRowMax = super.rowMax();

    public C4SolutionAnalyzerHorizontal(C4BoardSlim board) {
        super(board, C4Direction.EAST);
    }

    @Override
    public IC4SolutionSlim tryFindFirstSolution(IC4SolutionSlim currentSolution, boolean updateCache) {
        if (currentSolution != null) return currentSolution;

        int count;
        int lastToken;
        int token;
        boolean isRowEmpty = false;
        boolean isRowFull;

        // Counts row indexes down from the bottom. The loop ends after a row with no tokens, so
        // rows above it are never read.
        for (int row = this.optimizedRowMax-1; row >= 0 && !isRowEmpty; row--) {
            lastToken = 0;
            count = 0;
            isRowEmpty = true;
            isRowFull = true;

            for (int col = 0; col < colMax(); col++) {
                token = board().getTokenUnsafe(row,col);

                count = countConsecutivesBranchless(count, token, lastToken);

                if (count >= targetCount()) {
                    return scanRemaining(
                        token,
                        row, col
                    );
                }

                isRowFull &= (token != 0);
                isRowEmpty &= (token == 0);

                lastToken = token;
            }
            // A full row cannot change any more, so later scans start just above it. A full row
            // holding a solution has already returned above and is never skipped this way.
            if (updateCache && isRowFull) {
                this.optimizedRowMax = row;
            }
        }

        return null;
    }

    @Override
    public void findAllSolutions(Set<IC4SolutionSlim> resultSet, boolean updateCache) {
        int count;
        int lastToken;
        int token;
        boolean isRowEmpty = false, isRowFull, rowContainsSolution;

        for (int row = this.optimizedRowMax-1; row >= 0 && !isRowEmpty; row--) {
            isRowEmpty = true;
            lastToken = 0;
            count = 0;
            isRowFull = true;
            rowContainsSolution = false; //reset state

            for (int col = 0; col < colMax(); col++) {
                token = board().getTokenUnsafe(row,col);

                count = countConsecutivesBranchless(count, token, lastToken);

                if (count >= targetCount()){
                    //reset count!
                    count = 0;
                    var solution = scanRemaining(
                        token,
                        row, col
                    );
                    resultSet.add(solution);
                    rowContainsSolution = true;
                    // The loop's increment moves past the run's end, whose next cell holds a
                    // different token, so counting restarts at 0. The skipped cells are non-zero,
                    // so isRowFull and isRowEmpty stay right.
                    col = solution.getColumnIndexEnd(); //skip to end of solution and continue after
                }

                isRowFull &= (token != 0);
                isRowEmpty &= (token == 0);

                lastToken = token;
            }
            // Full rows holding a solution stay in range, so later calls report those solutions
            // again.
            if (updateCache && isRowFull && !rowContainsSolution) {
                this.optimizedRowMax = row;
            }
        }
    }

    @Override
    protected C4SolutionSlim scanRemaining(int token, int startRow, int startCol) {
        //keep scanning to the right while token is same as started with
        int col = startCol + 1;
        while (col < colMax() && board().getTokenUnsafe(startRow,col) == token) {
            col++;
        }
        //update last matched field
        col--;

        // With size 4 and one token in columns 1..5, the count hits 3 at column 4 and the scan
        // ends on column 5. That gives 4 + 5 - 4 = 5.
        return solutionOf(token, startRow, col, board().getMinimumSolutionSize() + col-startCol);
    }

    @Override
    public void resetCache() {
        // Restores the full row range, so the next scan starts at the bottom row again.
        this.optimizedRowMax = super.rowMax();
    }
}
