/*
 * Base for the per-direction win scanners. It caches the board's dimensions and the run threshold,
 * builds solutions in its own direction, and supplies bitmask helpers that count equal
 * neighbouring tokens without branching. Subclasses walk lines of cells and call
 * countConsecutivesBranchless for each cell. They hand the cell where the threshold is reached to
 * scanRemaining, which extends the run to its last cell.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4SolutionSlim;

import java.util.Set;

public abstract class C4SolutionAnalyzer {

    private final C4Direction searchDirection;
    private final C4BoardSlim boardField;
    private final int rowMaxField, colMaxField;
    private final int targetCountField;

    protected C4SolutionAnalyzer(C4BoardSlim board, C4Direction searchDirection){
        this.searchDirection = searchDirection;
        this.boardField = board;
        this.rowMaxField = board.getRowCount();
        this.colMaxField = board.getColumnCount();
        // The counter tracks equal neighbour pairs, one less than the run length. With a minimum
        // size of 4, tokens 1,1,1,1 give counts 0,1,2,3, so a count of 3 marks four in a row.
        this.targetCountField = board.getMinimumSolutionSize() - 1;
    }

    /**
     * Implementations return currentSolution unchanged when it is non-null, which lets callers
     * chain analyzers.
     */
    public abstract IC4SolutionSlim tryFindFirstSolution(IC4SolutionSlim currentSolution, boolean updateCache);

    public abstract void findAllSolutions(Set<IC4SolutionSlim> resultSet, boolean updateCache);

    public C4Direction getSearchDirection() {
        return searchDirection;
    }

    protected C4BoardSlim board() { return this.boardField; }
    public abstract void resetCache();

    protected int rowMax() { return this.rowMaxField; }

    protected int colMax() { return this.colMaxField; }

    protected int targetCount() { return this.targetCountField; }

    protected C4SolutionSlim solutionOf(int token, int matchEndRow, int matchEndCol, int size) {
        return new C4SolutionSlim(
            this.boardField,
            token,
            matchEndRow, matchEndCol,
            this.searchDirection,
            size);
    }

    /**
     * Receives the cell where the count first reached targetCount and returns a solution ending at
     * the run's last equal cell in this direction.
     */
    protected abstract C4SolutionSlim scanRemaining(int token, int startRow, int startCol);

    //highly optimized, hard to read
    protected static int countConsecutivesBranchless(int count, int token, int previousToken) {
        //always incrementing, reset to 0 by the masks if the previous field is empty or holds another token
        return 0 + 
            (count + 1 & areNotEqualMask(previousToken, 0)) &
            areEqualMask(token, previousToken);
    }

    //-1 if the values differ, 0 otherwise
    protected static int areNotEqualMask(int value1, int value2) {
        // For distinct small non-negative tokens the xor is positive and its negation negative, so
        // the arithmetic shift copies the sign bit into all 32 bits, giving -1. Equal values give
        // 0 >> 31 = 0.
        return -(value1 ^ value2) >> 31;
    }

    //-1 if the values are equal, 0 otherwise
    protected static int areEqualMask(int value1, int value2) {
        // Bitwise not swaps the two masks: ~0 is -1 and ~-1 is 0.
        return ~areNotEqualMask(value1, value2);
    }
}
