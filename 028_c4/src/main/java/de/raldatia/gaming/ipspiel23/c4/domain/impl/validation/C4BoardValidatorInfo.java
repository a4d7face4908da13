package de.raldatia.gaming.ipspiel23.c4.domain.impl.validation;

/**
 * Information as to the constraints configurator supplier operations of this application confirm to.
 */
public enum C4BoardValidatorInfo
		{
		/**
		 * Information about the row count configurator supplier.
		 */
		ROW_COUNT
				{
				@Override
				public String toInfoString(final int playerCount)
						{
						// Each string has exactly four %d placeholders matched by four arguments.
						// If the text changes, the argument order must be kept in step with it.
						return String.format("The row count must be greater than or equal to %d.\nThe row count must not exceed %d.\nRow count * column count must not exceed %d.\nRow count * column count must be less than %d * solution size.",
								C4BoardLimits.MIN_ROW_COUNT, C4BoardLimits.MAX_ROW_COUNT, C4BoardLimits.MAX_FIELD_COUNT, playerCount);
						}
				},
		/**
		 * Information about the column count configurator supplier.
		 */
		COLUMN_COUNT
				{
				@Override
				public String toInfoString(final int playerCount)
						{
						return String.format("The column count must be greater than or equal to %d.\nThe column count must not exceed %d.\nRow count * column count must not exceed %d.\nRow count * column count must be less than %d * solution size.",
								C4BoardLimits.MIN_COLUMN_COUNT, C4BoardLimits.MAX_COLUMN_COUNT, C4BoardLimits.MAX_FIELD_COUNT, playerCount);
						}
				},
		/**
		 * Information about the solution size configurator supplier.
		 */
		SOLUTION_SIZE
				{
				@Override
				public String toInfoString(final int playerCount)
						{
						// This string has three %d placeholders and three arguments. The last line
						// takes playerCount and does not restate the other limits.
						return String.format("The solution size must be greater than or equal to %d.\nThe solution size must not exceed %d.\nThe solution size must not exceed the numbers of rows and columns on the board.\n%d * solution size must be greater than row count * column count.",
								C4BoardLimits.MIN_SOLUTION_SIZE, C4BoardLimits.MAX_SOLUTION_SIZE, playerCount);
						}
				};

		/**
		 * Returns a structured description of the information provided by objects of this type.
		 *
		 * @param playerCount The number of players for which the information shall apply.
		 * @return The information.
		 */
		public abstract String toInfoString(int playerCount);
		}
