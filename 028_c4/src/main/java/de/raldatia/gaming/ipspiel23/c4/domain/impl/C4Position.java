/*
 * Holds a fixed row and column pair with value equality, so positions work as map keys and set
 * members.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;

/**
 * An immutable position on a board, equal to every position of the same row and column.
 */
public final class C4Position implements IC4Position {

    private final int row;
    private final int column;

    public C4Position(final int row, final int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public int getRow() {
        return this.row;
    }

    @Override
    public int getColumn() {
        return this.column;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares through the interface getters, so any IC4Position with the same row and column
        // counts as equal.
        return obj instanceof IC4Position && ((IC4Position) obj).getRow() == this.row
                && ((IC4Position) obj).getColumn() == this.column;
    }

    @Override
    public int hashCode() {
        // Example: row 2, column 3 gives 31*2+3 = 65, and row 1, column 34 also gives 65.
        return 31 * this.row + this.column;
    }

    @Override
    public String toString() {
        return String.format("(%d, %d)", this.row, this.column);
    }
}
