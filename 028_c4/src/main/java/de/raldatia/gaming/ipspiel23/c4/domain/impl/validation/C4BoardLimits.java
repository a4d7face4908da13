package de.raldatia.gaming.ipspiel23.c4.domain.impl.validation;

import de.raldatia.gaming.core.ui.InputProviderException;

/**
 * (Value) type-safe container for storing different limits applicable to a {@link de.raldatia.gaming.ipspiel23.c4.domain.IC4Board} and its
 * fields.
 */
public class C4BoardLimits
		{

		/**
		 * The minimum number of rows on a board.
		 */
		public static final int MIN_ROW_COUNT = 2;

		/**
		 * The minimum number of columns on a board.
		 */
		public static final int MIN_COLUMN_COUNT = 2;

		/**
		 * The maximum number of rows on a board.
		 */
		public static final int MAX_ROW_COUNT = Integer.MAX_VALUE >> 1;

		/**
		 * The maximum number of columns on a board.
		 */
		public static final int MAX_COLUMN_COUNT = Integer.MAX_VALUE >> 1;

		/**
		 * The maximum number of fields contained on a board.
		 */
		public static final int MAX_FIELD_COUNT = Integer.MAX_VALUE;

		/**
		 * The minimum number of connected tokens that make up a solution.
		 */
		public static final int MIN_SOLUTION_SIZE = 2;

		/**
		 * The maximum number of connected tokens that make up a solution.
		 */
		public static final int MAX_SOLUTION_SIZE = Math.max(MAX_ROW_COUNT, MAX_COLUMN_COUNT);

		/**
		 * The minimum number of players that can take part in this game.
		 */
		public static final int MIN_NUMBER_OF_PLAYERS = 1;

		/**
		 * The maximum number of players that can take part in this game.
		 */
		public static final int MAX_NUMBER_OF_PLAYERS = Integer.MAX_VALUE >> 1;

		/**
		 * The dimensions of the associated board.
		 */
		private final C4BoardDimensions boardDimensions;

		/**
		 * The number of players taking part in this game.
		 */
		private final int playerCount;
		/**
		 * The minimum number of connected tokens required to form a solution.
		 */
		private int solutionSize;

		/**
		 * Creates a new limit container for a board that is owned by the specified number of players.
		 *
		 * @param initialRows       The initial number of rows contained on the board.
		 * @param initialColumns    The initial number of columns contained on the board.
		 * @param initialSolution   The initial solution size i.e. the minimum number of connected tokens required to form a solution.
		 * @param numberOfPlayers   The number of players taking part in this game. Used in order to ensure each player can form a
		 *                          solution given the board dimensions specified. Since players take turns in taking in every other
		 *                          move in each round, a larger number of players effectively decreases the number of tokens a single
		 *                          specific player will be able place when the game finishes.
		 */
		public C4BoardLimits(final int numberOfPlayers, final int initialRows, final int initialColumns, final int initialSolution)
				{
				// The counts are stored without checks. Range checks happen only in assertIsValid,
				// so an invalid configuration can exist until it is validated.
				playerCount = numberOfPlayers;
				// Row and column counts live in a separate dimensions object. The setters below
				// forward to it, and equals and hashCode include it.
				boardDimensions = new C4BoardDimensions(initialRows, initialColumns);
				solutionSize = initialSolution;
				}

		/**
		 * Returns the number of players for which to prepare the game.
		 *
		 * @return The number of players taking part in this game.
		 */
		public int getPlayerCount()
				{
				return playerCount;
				}

		/**
		 * Returns the number of rows on the board.
		 *
		 * @return The number of rows contained on the board.
		 */
		public int getRowCount()
				{
				return boardDimensions.getRowCount();
				}

		/**
		 * Changes the row count associated with the board.
		 *
		 * @param rows The new row count to set in here.
		 */
		public void setRowCount(final int rows)
				{
				boardDimensions.setRowCount(rows);
				}

		/**
		 * Returns the number of columns on the board.
		 *
		 * @return The number of columns contained on the board.
		 */
		public int getColumnCount()
				{
				return boardDimensions.getColumnCount();
				}

		/**
		 * Changes the column count associated with the board.
		 *
		 * @param columns The new column count to set in here.
		 */
		public void setColumnCount(final int columns)
				{
				boardDimensions.setColumnCount(columns);
				}

		/**
		 * Returns the minimum number of connected fields (regardless of whether field is in row, non-diagonal column, main or minor diagonal)
		 * in order to form a solution.
		 *
		 * @return The solution size.
		 */
		public int getSolutionSize()
				{
				return solutionSize;
				}

		/**
		 * Updates the number of tokens that need to form a solution (regardless of whether token is in row, non-diagonal column, main or minor diagonal)
		 * in order to form a solution.
		 *
		 * @param connectedTokens The new solution size that applies to this configuration.
		 */
		public void setSolutionSize(final int connectedTokens)
				{
				// No check is made here. The value is checked against MIN_SOLUTION_SIZE,
				// MAX_SOLUTION_SIZE and the board size only when assertIsValid runs.
				solutionSize = connectedTokens;
				}

		/**
		 * Checks whether this limits container is valid i.e. it specifies reasonable values for rows/columns and the specified players. Specifically, since every player takes turns
		 * placing tokens, the total number of available fields on the board has to be greater than the number of players * the required solution size. Otherwise, at least one player
		 * cannot possibly place enough tokens such that the number of (connected) tokens could possibly be forming a solution.
		 * Consider a board of 2x3 (2 rows and 3 columns) with the required solution size being 4 with 2 players having to take turns in placing their tokens. Player 2 may be able
		 * to place her final token on the 4th field i.e. after player 1 has placed the first 3, but there is no way player 2 can place a 4th token such that there are 4 contiguous
		 * fields forming a solution.
		 *
		 * @throws InputProviderException If this limit cannot under any conditions be met i.e. the number of fields on the board is less than number of players * the required solution size.
		 */
		public void assertIsValid() throws InputProviderException
				{
				// Perform sanity checks
				// Is the solution size within range?
				assertStaticLimits();
				// Are the dimensions valid?
				boardDimensions.assertStaticLimits();
				// How many fields are available?
				// Multiplied as long, so a product past MAX_FIELD_COUNT cannot wrap around.
				final long fieldCount = (long) boardDimensions.getRowCount() * boardDimensions.getColumnCount();
				if (fieldCount > MAX_FIELD_COUNT)
						{
						throw new InputProviderException(String.format(
								"The board is too large: the total number of fields exceeds the maximum allowed value (%d).",
								MAX_FIELD_COUNT));
						}
				else if (solutionSize > Math.max(boardDimensions.getRowCount(), boardDimensions.getColumnCount()))
						{
						// The solution size must fit along at least one axis. For example, a 3x5
						// board permits sizes up to 5, which can only be completed in a row.
						throw new InputProviderException(String.format("The required solution size is too large: the solution size exceeds the number of rows and columns on the board. This is dumb."));
						}
				else if (fieldCount < playerCount * solutionSize)
						{
						// The playerCount * solutionSize product is not guarded against int
						// overflow. Example: 2 players, a 2x3 board and solution size 4 give 6 <
						// 8, so this is rejected.
						throw new InputProviderException(String.format(
								"The current board settings do not allow every player to win: the number of fields is too small to " +
										"allow every player to form a solution, if players take turns placing tokens."));
						}

				}

		/**
		 * Verifies that the solution size is in particular in the expected range. Those limits apply regardless of whether any of the values have actually been set.
		 *
		 * @throws InputProviderException If the specified solution size is invalid.
		 */
		private void assertStaticLimits() throws InputProviderException
				{
				// Both bounds are checked before the board-dependent checks in assertIsValid, so
				// these messages take priority over those.
				if (solutionSize < MIN_SOLUTION_SIZE)
						{
						throw new InputProviderException(String.format("The specified solution size is too small: the solution size must be at least %d.",
								MIN_SOLUTION_SIZE));
						}
				else if (solutionSize > MAX_SOLUTION_SIZE)
						{
						throw new InputProviderException(String.format("The specified solution size is too large: the solution size must not exceed %d.",
								MAX_SOLUTION_SIZE));
						}
				}

		@Override
		public boolean equals(final Object object)
				{
				if (object == null)
						{
						return false;
						}
				else if (object == this)
						{
						return true;
						}
				else if (!(object instanceof C4BoardLimits))
						{
						return false;
						}
				else
						{
						final C4BoardLimits other = (C4BoardLimits) object;
						// All three components must match. hashCode below combines the same three,
						// which keeps the two consistent.
						return this.boardDimensions.equals(other.boardDimensions)
								       && this.solutionSize == other.solutionSize
								       && this.playerCount == other.playerCount;
						}
				}

		@Override
		public int hashCode()
				{
				// This is a standard 31-multiplier combination over the same fields equals
				// compares. Overflow here is harmless.
				int hash = 7;
				hash = hash * 31 + boardDimensions.hashCode();
				hash = hash * 31 + solutionSize;
				hash = hash * 31 + playerCount;
				return hash;
				}
		}
