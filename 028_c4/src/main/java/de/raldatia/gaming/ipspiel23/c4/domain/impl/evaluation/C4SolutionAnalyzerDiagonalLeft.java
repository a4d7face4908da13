package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4SolutionSlim;

import java.util.Set;

/**
 * Scans diagonals running north-east, from lower-left towards upper-right.
 */
public class C4SolutionAnalyzerDiagonalLeft extends C4SolutionAnalyzerDiagonal {

    public C4SolutionAnalyzerDiagonalLeft(C4BoardSlim board) {
        super(board, C4Direction.NORTH_EAST);
    }

    @Override
    public IC4SolutionSlim tryFindFirstSolution(IC4SolutionSlim currentSolution, boolean updateCache) {
        IC4SolutionSlim solution = currentSolution;

        // iteration numbers the diagonals in one fixed order shared by both scan methods, so cache
        // entries always refer to the same diagonal.
        int iteration = 0;
        // Diagonals starting in column 0 above row targetCount are shorter than a solution and are
        // skipped.
        for (
            int startRow = targetCount();
            solution == null && startRow < rowMax();
            startRow++, iteration++
        ) {
            if (mayContainSolution(iteration)) {
                solution = tryFindFirstSolution(
                    startRow,   //first row from which a diagonal is long enough for a solution
                    0,          //in col 0
                    iteration,  //pass along current iteration
                    updateCache);
            }
        }

        //diagonals starting in the bottom row, right of column 0
        for (int startCol = 1; solution == null && startCol < colMax() - targetCount(); startCol++, iteration++) {
            if (mayContainSolution(iteration)) {
                solution = tryFindFirstSolution(
                    rowMax()-1, //start at bottom row
                    startCol,   //skip first column since covered by loop above
                    iteration,  //pass along current iteration
                    updateCache);
            }
        }
        
        return solution;
    }

    /**
     * Returns null when this diagonal has no solution; a full diagonal is then marked as never
     * holding one.
     */
    private IC4SolutionSlim tryFindFirstSolution(int startRow, int startCol, int iteration, boolean updateCache) {
        int count = 0;
        int lastToken = 0;
        boolean isDiagonalFull = true;

        IC4SolutionSlim solution;

        for (int row = startRow, col = startCol; row >= 0 && col < colMax(); row--, col++) {
            final int token = board().getTokenUnsafe(row, col);

            count = countConsecutivesBranchless(count, token, lastToken);

            // count reaches targetCount when the minimum solution size of equal tokens lies in a
            // row.
            if (count >= targetCount()) {
                // when found target count: scan on for the end of the solution
                solution = scanRemaining(
                    token,
                    row, col
                );
                return solution;
            }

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
            if (mayContainSolution(iteration)) {
                findAllSolutions(
                    resultSet,
                    startRow,   //first row from which a diagonal is long enough for a solution
                    0,          //in col 0
                    iteration,  //pass along current iteration
                    updateCache);
            }
        }
        //diagonals starting in the bottom row, right of column 0
        for (int startCol = 1; startCol < colMax() - targetCount(); startCol++, iteration++) {
            if (mayContainSolution(iteration)) {
                findAllSolutions(
                    resultSet,
                    rowMax()-1, //start at bottom row
                    startCol,   //skip first column since covered by loop above
                    iteration,  //pass along current iteration
                    updateCache);
            }
        }
    }

    /**
     * After a match the position jumps to its end so the same run is not reported twice; the loop
     * step then moves past it.
     */
    private void findAllSolutions(Set<IC4SolutionSlim> resultSet, int startRow, int startCol, int iteration, boolean updateCache) {
        int count = 0;
        int lastToken = 0;
        boolean isDiagonalFull = true, diagonalContainsSolution = false;

        for (int row = startRow, col = startCol; row >= 0 && col < colMax(); row--, col++) {
            final int token = board().getTokenUnsafe(row, col);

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
                row = solution.getRowIndexEnd();
                col = solution.getColumnIndexEnd();
            }

            isDiagonalFull &= (token != 0);

            lastToken = token;
        }

        if (updateCache && isDiagonalFull) {
            // this diagonal has no empty slots, thus no future move will change anything
            if (!diagonalContainsSolution) {
                // a full diagonal without a solution will never contain one: skip it in future scans
                noSolutionIn(iteration);
            }
        }
    }

    @Override
    protected C4SolutionSlim scanRemaining(int token, int startRow, int startCol) {
        //scans north-east for the end of the solution
        int row = startRow-1, col = startCol+1;
        for (; row >= 0 && col < colMax() && board().getTokenUnsafe(row, col) == token; row--, col++);
        row++; col--;
        // The size adds the fields found beyond the detection point, e.g. size 4 detected at col 2
        // and extended to col 4 gives 6.
        return solutionOf(token, row, col, board().getMinimumSolutionSize() + col-startCol);
    }
}
