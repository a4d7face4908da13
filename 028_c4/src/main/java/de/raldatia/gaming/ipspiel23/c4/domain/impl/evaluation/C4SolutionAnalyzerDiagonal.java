package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;

/**
 * Base for the diagonal scans. The diagonals long enough for a solution are numbered by the scan's iterations; a
 * diagonal found full without a solution is cached, so later scans skip it until the cache is reset.
 */
public abstract class C4SolutionAnalyzerDiagonal extends C4SolutionAnalyzer {

    private final boolean[] noSolution;

    protected C4SolutionAnalyzerDiagonal(C4BoardSlim board, C4Direction searchDirection) {
        // Example: with rowMax() 6, colMax() 7 and targetCount() 4 the array gets 2 + 2 = 4
        // entries; Math.max keeps a small board from giving a negative size.
        super(board, searchDirection);
        // One entry per diagonal the subclasses visit: those starting on the side edge below the
        // first targetCount rows, then those starting on the bottom edge.
        this.noSolution = new boolean[Math.max(0, rowMax() - targetCount()) + Math.max(0, colMax() - 1 - targetCount())];
    }

    /**
     * iteration must lie below the array's length, else an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    protected boolean mayContainSolution(int iteration) {
        return !this.noSolution[iteration];
    }

    protected void noSolutionIn(int iteration) {
        this.noSolution[iteration] = true;
    }

    /**
     * Entries are only ever cleared here, so a diagonal stays skipped until this runs.
     */
    @Override
    public void resetCache() {
        java.util.Arrays.fill(this.noSolution, false);
    }
}
