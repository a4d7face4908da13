/*
 * Holds a changeable pair of row and column counts, checks both against the fixed bounds in
 * C4BoardLimits, and compares by value. Both equals and hashCode read the fields the setters
 * change. An instance should therefore not be changed while it serves as a key in a hash set or
 * map.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl.validation;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.Objects;

/**
 * The numbers of rows and columns of a board.
 */
public class C4BoardDimensions
		{
		private int rowCount;
		private int columnCount;

		public C4BoardDimensions(final int rowCount, final int columnCount)
				{
				this.rowCount = rowCount;
				this.columnCount = columnCount;
				}

		public int getRowCount()
				{
				return rowCount;
				}

		public void setRowCount(final int rowCount)
				{
				this.rowCount = rowCount;
				}

		public int getColumnCount()
				{
				return columnCount;
				}

		public void setColumnCount(final int columnCount)
				{
				this.columnCount = columnCount;
				}

		/**
		 * Verifies that the numbers of rows and columns lie within the limits of every board.
		 *
		 * @throws InputProviderException If a number lies outside its limits.
		 */
		public void assertStaticLimits() throws InputProviderException
				{
				// Both bounds are inclusive. Rows are checked first, so when both counts are out
				// of range only the row message is thrown.
				if (rowCount < C4BoardLimits.MIN_ROW_COUNT || rowCount > C4BoardLimits.MAX_ROW_COUNT)
						{
						throw new InputProviderException(String.format("The number of rows must lie between %d and %d.",
								C4BoardLimits.MIN_ROW_COUNT, C4BoardLimits.MAX_ROW_COUNT));
						}
				if (columnCount < C4BoardLimits.MIN_COLUMN_COUNT || columnCount > C4BoardLimits.MAX_COLUMN_COUNT)
						{
						throw new InputProviderException(String.format("The number of columns must lie between %d and %d.",
								C4BoardLimits.MIN_COLUMN_COUNT, C4BoardLimits.MAX_COLUMN_COUNT));
						}
				}

		@Override
		public boolean equals(final Object object)
				{
				// Only another C4BoardDimensions with both counts equal matches; null fails the
				// instanceof test and gives false.
				return object instanceof C4BoardDimensions && ((C4BoardDimensions) object).rowCount == rowCount
						&& ((C4BoardDimensions) object).columnCount == columnCount;
				}

		@Override
		public int hashCode()
				{
				// Objects.hash reads the same two fields as equals, which keeps the two
				// consistent.
				return Objects.hash(rowCount, columnCount);
				}
		}
