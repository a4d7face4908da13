/*
 * Row-and-column coordinate whose static factory returns the C4Position implementation.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4Position;

public interface IC4Position {
    int getRow();
    int getColumn();

    public static IC4Position create(final int row, final int column){
        return new C4Position(row, column);
    }
}
