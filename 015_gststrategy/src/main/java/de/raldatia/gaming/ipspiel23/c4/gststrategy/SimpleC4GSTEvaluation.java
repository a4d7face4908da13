package de.raldatia.gaming.ipspiel23.c4.gststrategy;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;

import java.util.Set;
import java.util.stream.Collectors;

public class SimpleC4GSTEvaluation {
    public Integer evalC4State(IC4State state) {
        int evaluation = 0;

        // Scores from the side to move: each own solution adds 1000, each opposing one subtracts
        // 1000.
        Set<IC4Solution> playerASolutions = state.getBoard().findAllSolutions()
                .stream().filter(s -> s.getOwner().equals(state.getCurrentPlayer()))
                .collect(Collectors.toSet());

        Set<IC4Solution> playerBSolutions = state.getBoard().findAllSolutions()
                .stream().filter(s -> !s.getOwner().equals(state.getCurrentPlayer()))
                .collect(Collectors.toSet());

        int playerASolutionCount = playerASolutions.size();
        int playerBSolutionCount = playerBSolutions.size();

        evaluation += playerASolutionCount * 1000;
        evaluation -= playerBSolutionCount * 1000;

        // Scaling by empty cells, plus one so that a full board still counts, rewards earlier wins,
        // e.g. one own solution with 20 empty cells gives 21000.
        evaluation *= state.getBoard().countEmptyPositions() + 1;

        return evaluation;
    }
}
