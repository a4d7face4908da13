/*
 * Immutable column and row pair used as a board key, where equality compares both indices.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

public final class VGPosition {
	private final int column;
	private final int row;
	
	public VGPosition(int column, int row) {
		this.column = column;
		this.row = row;
	}

	public static VGPosition of(int column, int row) {
		return new VGPosition(column, row);
	}

	/**
	 * @pre -
	 * @post Gibt den Spaltenindex dieser Position zurück.
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * @pre -
	 * @post Gibt den Zeilenindex dieser Position zurück.
	 */
	public int getRow() {
		return row;
	}

	@Override
	public String toString() {
		// The row becomes a letter counted from 'A' and the column is shown 1-based, so column 2,
		// row 0 prints as "A3".
		return String.format("%c%d", (char) ('A' + row), column + 1);
	}

	@Override
	public int hashCode() {
		// XOR of the indices, so (1,2) and (2,1) both hash to 3, while equals still tells them
		// apart.
		return column ^ row;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VGPosition) {
			final VGPosition other = (VGPosition) obj;
			return (column == other.column) && (row == other.row);
		} else {
			return false;
		}
	}
}
