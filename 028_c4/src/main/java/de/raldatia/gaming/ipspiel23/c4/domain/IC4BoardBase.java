/*
 * Shared board contract: dimensions, minimum solution length, fullness and bounds checks, plus the
 * Stateful behaviour of the core domain.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.Stateful;

public interface IC4BoardBase extends Stateful {
    int getRowCount();
    int getColumnCount();
    int getMinimumSolutionSize();

    boolean isFull();
    boolean checkBounds(final int row, final int column);
}
