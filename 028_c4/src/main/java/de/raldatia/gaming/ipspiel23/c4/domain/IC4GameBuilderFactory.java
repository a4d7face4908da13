/*
 * Creates a game builder from an InputProvider. The string constants name the input parameters for
 * rows, columns, player count and required solution size, which mirror the builder's settings and
 * defaults.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface IC4GameBuilderFactory extends GameBuilderFactory {
    static final String PARAM_BOARD_ROWS = "boardRows";
    static final String PARAM_BOARD_COLUMNS = "boardColumns";
    static final String PARAM_PLAYER_COUNT = "playerCount";
    static final String PARAM_REQUIRED_SOLUTION_SIZE = "requiredSolutionSize";

    IC4GameBuilder createGameBuilder(final InputProvider input) throws GameException;
}
