/*
 * Holds an immutable row and column pair that compares by value and yields shifted copies through
 * offset.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

public final class VierConnectsPosition {
    private final int row;

    private final int column;

    private VierConnectsPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static VierConnectsPosition of(int row, int column) {
        return new VierConnectsPosition(row, column);
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {
        return this.column;
    }

    public VierConnectsPosition offset(int rowOffset, int columnOffset) {
        return of(this.row + rowOffset, this.column + columnOffset);
    }

    @Override
    public String toString() {
        // Prints the column as a letter counted from 'A' and the row as a one-based number: row 0,
        // column 2 prints as C1.
        return String.format("%c%d", (char) (65 + this.column), 1 + this.row);
    }

    @Override
    public int hashCode() {
        // XOR of row and column, so positions mirrored across the diagonal, such as (1,2) and
        // (2,1), share hash 3. equals still tells them apart.
        return this.row ^ this.column;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VierConnectsPosition other) {
            return this.column == other.column && this.row == other.row;
        }

        return false;
    }
}
