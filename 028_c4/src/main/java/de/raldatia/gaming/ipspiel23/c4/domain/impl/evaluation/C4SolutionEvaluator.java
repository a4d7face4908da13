/*
 * Bundles one analyzer per direction over a shared board and runs them in a fixed order:
 * horizontal, vertical, then the two diagonals.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4BoardSlim;

import java.util.HashSet;
import java.util.Set;

public class C4SolutionEvaluator {

    private final C4SolutionAnalyzer[] directionEvaluators;

    public C4SolutionEvaluator(C4BoardSlim board) {

        directionEvaluators = new C4SolutionAnalyzer[] {
            new C4SolutionAnalyzerHorizontal(board),
            new C4SolutionAnalyzerVertical(board),
            new C4SolutionAnalyzerDiagonalRight(board),
            new C4SolutionAnalyzerDiagonalLeft(board),
        };
    }

    public void resetAnalyzerCaches() {
        // The cached skips assume that filled rows, columns and diagonals never change. Reset them
        // before reusing the analyzers once cells may have been cleared or altered.
        for (var analyzer : directionEvaluators) {
            analyzer.resetCache();
        }
    }

    public IC4SolutionSlim tryFindFirstSolution(boolean updateCache) {
        IC4SolutionSlim solution = null;

        for (var analyzer : directionEvaluators) {
            // Each analyzer returns a solution it receives unchanged, so the first one found is
            // kept and the later analyzers skip their scans.
            solution = analyzer.tryFindFirstSolution(solution, updateCache);
        }

        return solution;
    }

    public Set<IC4SolutionSlim> findAllSolutions(boolean updateCache) {
        var solutions = new HashSet<IC4SolutionSlim>();

        for (var analyzer : directionEvaluators) {
            // All analyzers add to one HashSet, so whether two solutions merge depends on the
            // solutions' equals.
            analyzer.findAllSolutions(solutions, updateCache);
        }

        return solutions;
    }
}
