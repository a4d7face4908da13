/*
 * Finds winning runs in columns, reading each column from its bottom cell upward until the first
 * empty cell. With caching on, a column with no empty cell is flagged; in findAllSolutions this
 * happens only if the column holds no solution. Both searches then skip flagged columns until
 * resetCache clears the flags.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4SolutionSlim;

import java.util.Set;

public class C4SolutionAnalyzerVertical extends C4SolutionAnalyzer{

    /**
     * One flag per column, sized from the board's column count. Only resetCache clears a set flag.
     */
    private final boolean[] isColumnBlacklisted;

    public C4SolutionAnalyzerVertical(C4BoardSlim board) {
        super(board, C4Direction.NORTH);

        this.isColumnBlacklisted = new boolean[super.colMax()];
    }

    @Override
    public void resetCache() {
        for (int i = 0; i < this.isColumnBlacklisted.length; i++) {
            this.isColumnBlacklisted[i] = false;
        }
    }

    @Override
    public IC4SolutionSlim tryFindFirstSolution(IC4SolutionSlim currentSolution, boolean updateCache) {
        if (currentSolution != null) return currentSolution;

        for (int col = 0; col < colMax(); col++) {
            if (!this.isColumnBlacklisted[col]) {
                boolean inAir = false;
                int count = 0;
                int lastToken = 0;
                // Cells above the first empty cell are never read, and that cell's token 0 also
                // zeroes the count.
                for (int row = rowMax()-1; row >= 0 && !inAir; row--) {
                    final int token = board().getTokenUnsafe(row, col);

                    count = countConsecutivesBranchless(count, token, lastToken);

                    if (count >= targetCount()) {
                        return scanRemaining(
                            token,
                            row, col
                        );
                    }

                    inAir = (token == 0);
                    lastToken = token;
                }
                // If inAir is still false, the walk left the top of the column, so every cell is
                // filled. A found solution has returned above, so a column with a solution is
                // never flagged here.
                this.isColumnBlacklisted[col] = (updateCache && !inAir);
            }
        }

        return null;
    }

    @Override
    public void findAllSolutions(Set<IC4SolutionSlim> resultSet, boolean updateCache) {
        for (int col = 0; col < colMax(); col++) {
            if (!this.isColumnBlacklisted[col]) {
                boolean inAir = false, colContainsSolution = false;
                int count = 0;
                int lastToken = 0;
                for (int row = rowMax()-1; row >= 0 && !inAir; row--) {
                    final int token = board().getTokenUnsafe(row, col);

                    count = countConsecutivesBranchless(count, token, lastToken);

                    if (count >= targetCount()) {
                        C4SolutionSlim solution = scanRemaining(
                            token,
                            row, col
                        );
                        resultSet.add(solution);
                        count = 0;
                        colContainsSolution = true;
                        // The decrement resumes just above the run's end, where the token differs.
                        // inAir stays false because the matched token is non-zero.
                        row = solution.getRowIndexEnd(); //skip to end of solution
                    }

                    inAir = (token == 0);
                    lastToken = token;
                }
                this.isColumnBlacklisted[col] = (updateCache && !inAir && !colContainsSolution);
            }
        }
    }

    @Override
    protected C4SolutionSlim scanRemaining(int token, int startRow, int startCol) {
        //keep scanning upwards while token is same as started with
        int row = startRow-1;
        while (row >= 0 && board().getTokenUnsafe(row,startCol) == token) {
            row--;
        }
        //update last matched field
        row++;

        // With size 4 and a run of five from row 5 up to row 1, the count hits 3 at row 2 and the
        // scan stops on row 1. That gives 4 + 2 - 1 = 5.
        return solutionOf(token, row, startCol, board().getMinimumSolutionSize() + startRow-row);
    }
}
