/*
 * Token-level board. Each cell holds an int token, one token marks an empty cell, and tokens map
 * back to players. The raw state array and the unchecked accessors skip validation, so callers
 * must keep row and column within bounds. Solution searches have cached and uncached forms, and
 * the caches can be reset.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import java.util.Set;

public interface IC4BoardSlim extends IC4BoardBase {
    int[] getBoardStateUnsafe();

    int emptyToken();
    int getTokenUnsafe(final int row, final int column);
    void updateTokenUnsafe(final int row, final int column, final int newToken);

    IC4Player getPlayerByToken(final int token);

    void resetSolutionAnalyzerCaches();
    IC4SolutionSlim tryFindFirstSolution();
    IC4SolutionSlim tryFindFirstSolution(final boolean useCaches);
    Set<IC4SolutionSlim> findAllSolutions();
    Set<IC4SolutionSlim> findAllSolutions(final boolean useCaches);

    boolean isEmptyUnsafe(final int row, final int column);
    boolean isSolidUnsafe(final int row, final int column);

    IC4BoardSlim deepCopy();
    
    int getDematPositionsByTokenUnsafe(final long[] outPositions, final int token);
    int getLegalDematPositionsUnsafe(final long[] outPositions);
}
