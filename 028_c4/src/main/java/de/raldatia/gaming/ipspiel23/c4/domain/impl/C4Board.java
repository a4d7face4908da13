package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.C4PositionMaterializer;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A board implementation that delegates its state to a {@link IC4BoardSlim slim board} and caches the
 * {@link IC4Field fields} it hands out.
 */
public class C4Board implements IC4Board {
		/**
		 * When the cache holds this many entries it is emptied completely before the next insert,
		 * so it never exceeds 65536 entries. Afterwards the same position yields a new field
		 * instance, so callers must not rely on field identity across calls.
		 */
		private static final int FIELD_CACHE_LIMIT = 65536;

		/**
		 * We use a cache to prevent repeated constructor calls of {@link IC4Field C4Field} and store those in a local
		 * {@link Map map}, a {@link HashMap} in this case, keyed by their {@link IC4Position position}. The cache is
		 * cleared once it reaches {@link #FIELD_CACHE_LIMIT} entries.
		 */
		private final Map<IC4Position, IC4Field> fieldCache;

		/**
		 * Instead of holding large amounts of data and objects we simply hold the more compact board representation in
		 * the {@link IC4BoardSlim slim board}, which holds the actual state of this board.
		 */
		private final IC4BoardSlim slimBoard;
		/**
		 * Each thread gets its own buffer with one slot per board-state element, so concurrent
		 * position queries on this board do not overwrite each other. Within one thread, every
		 * query reuses and overwrites the same buffer.
		 */
		private final ThreadLocal<long[]> localPositionBuffer;

		/**
		 * Creates a board that fetches its constants and state-related data from the supplied
		 * {@link IC4BoardSlim slim board}. The cache is created empty and local to this instance.
		 *
		 * @param slimBoard The slim board, from which the constants and data is fetched.
		 * @throws NullPointerException when {@code slimBoard} is {@code null}.
		 */
		public C4Board(IC4BoardSlim slimBoard) {
				this.slimBoard = slimBoard;
				// Calling slimBoard here is what raises the documented NullPointerException for a
				// null argument. The initial capacity is one entry per board-state element.
				this.fieldCache = new HashMap<>(slimBoard.getBoardStateUnsafe().length);
				// The lambda reads this.slimBoard only when a thread first calls get(), so each
				// thread's buffer is sized from the board state at that moment.
				this.localPositionBuffer = ThreadLocal.withInitial(() -> new long[this.slimBoard.getBoardStateUnsafe().length]);
		}

		/**
		 * Getter for the cache.
		 *
		 * @return The instance's field cache.
		 */
		public Map<IC4Position, IC4Field> getFieldCache() {
				return this.fieldCache;
		}

		/**
		 * Delegates to the slim board.
		 *
		 * @return See {@link IC4BoardSlim#getRowCount()}.
		 */
		@Override
		public int getRowCount() {
				return this.slimBoard.getRowCount();
		}

		/**
		 * Delegates to the slim board.
		 *
		 * @return See {@link IC4BoardSlim#getColumnCount()}.
		 */
		@Override
		public int getColumnCount() {
				return this.slimBoard.getColumnCount();
		}

		/**
		 * Delegates to the slim board.
		 *
		 * @return See {@link IC4BoardSlim#getMinimumSolutionSize()}.
		 */
		@Override
		public int getMinimumSolutionSize() {
				return this.slimBoard.getMinimumSolutionSize();
		}

		/**
		 * This method creates a deep copy of the board by passing a deep copy of the slim board to the constructor.
		 *
		 * @return a new board with a deep copy of board state.
		 */
		@Override
		public IC4Board deepCopy() {
				return new C4Board(this.slimBoard.deepCopy());
		}

		/**
		 * The slim board holds the actual board state data.
		 *
		 * @return the instance's internal {@link IC4BoardSlim slim board} representation.
		 */
		@Override
		public IC4BoardSlim getInternalBoard() {
				return this.slimBoard;
		}

		/**
		 * This method simply checks whether the provided {@link IC4Position position} is in the correct bounds of the
		 * {@link C4Board board}, or in other words, whether the board's width and height is big enough to include that
		 * position.
		 *
		 * @param position the position to check.
		 * @return {@code true} when the position exists on the board.
		 */
		@Override
		public boolean checkBounds(IC4Position position) {
				return checkBounds(position.getRow(), position.getColumn());
		}

		/**
		 * This method simply checks whether the provided {@link IC4Position position} is in the correct bounds of the
		 * {@link C4Board board}, or in other words, whether the board's width and height is big enough to include that
		 * position.
		 *
		 * @param row    the row of the position to check,
		 * @param column the column of the position to check.
		 * @return {@code true} when the position exists on the board.
		 */
		@Override
		public boolean checkBounds(int row, int column) {
				return this.slimBoard.checkBounds(row, column);
		}

		/**
		 * This method exposes the fast access method of {@link IC4BoardSlim#isEmptyUnsafe(int, int) IC4BoardSlim} and
		 * will also check for bounds.
		 *
		 * @param position the position to be checked for emptiness.
		 * @return {@code true} iff the position has no stone.
		 * @throws IndexOutOfBoundsException when the coordinates provided are out of bounds.
		 */
		@Override
		public boolean isEmpty(IC4Position position) {
				return isEmpty(position.getRow(), position.getColumn());
		}

		/**
		 * Exposes the fast access method of {@link IC4BoardSlim#isEmptyUnsafe(int, int) IC4BoardSlim} and will also check for bounds.
		 *
		 * @param row    The row of the position.
		 * @param column The column of the position.
		 * @return {@code true} iff the position has no stone.
		 * @throws IndexOutOfBoundsException when the coordinates provided are out of bounds.
		 */
		@Override
		public boolean isEmpty(int row, int column) {
				// The slim board's unsafe accessor is reached only after this bounds check.
				if (!checkBounds(row, column)) {
						throw new IndexOutOfBoundsException("The provided position is not within the defined bounds of the board!");
				}
				return this.slimBoard.isEmptyUnsafe(row, column);
		}

		/**
		 * The try method for {@link #getField(IC4Position)}.
		 *
		 * @param position the position to get the field for.
		 * @return the field at {@code position.row} and {@code position.column}, or empty when out of bounds.
		 */
		@Override
		public Optional<IC4Field> tryGetField(IC4Position position) {
				return Optional.ofNullable(getFieldInternal(position, false));
		}

		/**
		 * Given a position on this board, this method retrieves a {@link IC4Field field}.
		 *
		 * @param position the position to get the field for,
		 * @return the field at {@code row} and {@code column}.
		 * @throws IndexOutOfBoundsException when there is no field at the provided position.
		 */
		@Override
		public IC4Field getField(IC4Position position) {
				return getFieldInternal(position, true);
		}

		/**
		 * Fetches the corresponding field. Either from cache or by constructing a new {@link C4Field field} and caching that one.
		 * The cache is cleared when it reaches its fixed limit.
		 *
		 * @param position           the position of the field.
		 * @param throwIfOutOfBounds whether an exception should be thrown instead of returning {@code null} in case of being
		 *                           outside of bounds.
		 * @return the field at the specified position.
		 * @throws IndexOutOfBoundsException when {@code throwIfOutOfBounds} is true and the position is out of bounds.
		 */
		private IC4Field getFieldInternal(IC4Position position, boolean throwIfOutOfBounds) {
				// A cache hit returns before the bounds check; only positions that passed the
				// check are ever put into the cache. Lookup relies on the position type's equals
				// and hashCode.
				IC4Field field = this.fieldCache.get(position);
				if (field != null) {
						return field;
				}
				if (!checkBounds(position)) {
						if (throwIfOutOfBounds) {
								throw new IndexOutOfBoundsException("The provided position violates the bounds of the board!");
						}
						return null;
				}
				field = new C4Field(this, position);
				// Clearing before the put keeps the size within the limit. For example, at 65536
				// entries the cache is emptied and then holds just this one field.
				if (this.fieldCache.size() >= FIELD_CACHE_LIMIT) {
						this.fieldCache.clear();
				}
				this.fieldCache.put(position, field);
				return field;
		}

		/**
		 * Requests the occupying player from the position's mapped token.
		 *
		 * @param position the position to get the stone of.
		 * @return the stone that occupies {@code (row, column)}.
		 * @throws IndexOutOfBoundsException when {@code (row, column)} is not a valid field.
		 */
		@Override
		public Optional<IC4Player> getOccupyingPlayerOrDefault(IC4Position position) {
				final int row = position.getRow();
				final int column = position.getColumn();
				if (!checkBounds(row, column)) {
						throw new IndexOutOfBoundsException("The provided position is not within the defined bounds of the board!");
				}
				// A null player for the token, such as for an empty cell, becomes an empty
				// Optional.
				final int token = this.slimBoard.getTokenUnsafe(row, column);
				return Optional.ofNullable(this.slimBoard.getPlayerByToken(token));
		}

		/**
		 * Collects the fields of all positions of this board.
		 *
		 * @return the instance's {@link C4Field fields} as a new 2-dimensional array.
		 */
		@Override
		public IC4Field[][] getFields() {
				int rows = getRowCount();
				int cols = getColumnCount();
				// The array's runtime type is C4Field[], so only C4Field instances can be stored
				// in it. Every position in this loop is in bounds, so no element is left null.
				IC4Field[][] fields = new C4Field[rows][cols];
				for (int row = 0; row < rows; row++) {
						for (int col = 0; col < cols; col++) {
								IC4Position position = new C4Position(row, col);
								fields[row][col] = getFieldInternal(position, false);
						}
				}
				return fields;
		}

		/**
		 * Gives the first solution found by the slim board.
		 *
		 * @return the first solution found in the field, or empty when there is none.
		 */
		@Override
		public Optional<IC4Solution> tryFindFirstSolution() {
				var slimSolution = this.slimBoard.tryFindFirstSolution(true);
				// A null result from the slim board means it found no solution.
				if (slimSolution == null) {
						return Optional.empty();
				}
				var solution = new C4Solution(this, slimSolution);
				return Optional.of(solution);
		}

		/**
		 * Gives a {@link Set set} of all {@link C4Solution solutions} saved as {@link IC4Solution C4Solutions}.
		 *
		 * @return a new set with all solutions if there are any, otherwise an empty set.
		 */
		@Override
		public Set<IC4Solution> findAllSolutions() {
				var slimSolutions = this.slimBoard.findAllSolutions(true);
				if (slimSolutions.isEmpty()) {
						// The empty result is the immutable Set.of(), while a non-empty result is
						// a new mutable HashSet.
						return Set.of();
				}
				var solutions = new HashSet<IC4Solution>(slimSolutions.size());
				for (IC4SolutionSlim slimSolution : slimSolutions) {
						solutions.add(new C4Solution(this, slimSolution));
				}
				return solutions;
		}

		/**
		 * This method checks whether the provided position is solid. It only acts as a proxy for
		 * {@link IC4BoardSlim#isSolidUnsafe(int, int) isSolidUnsafe(int, int)} in the slim board.
		 *
		 * @param position the position to check for.
		 * @return the result of the slim board's check.
		 * @throws IndexOutOfBoundsException when neither the position nor the one above it is within bounds.
		 */
		@Override
		public boolean isSolid(IC4Position position) {
				return isSolid(position.getRow(), position.getColumn());
		}

		/**
		 * This method checks whether the provided position is solid. It only acts as a proxy for
		 * {@link IC4BoardSlim#isSolidUnsafe(int, int) isSolidUnsafe(int, int)} in the slim board.
		 *
		 * @param row    the row to check for.
		 * @param column the column to check for.
		 * @return the result of the slim board's check.
		 * @throws IndexOutOfBoundsException when neither the position nor the one above it is within bounds.
		 */
		@Override
		public boolean isSolid(int row, int column) {
				// Besides in-bounds positions, this accepts a position whose row-1 neighbour is in
				// bounds. For example, on a 6-row board, row 6 is accepted as the floor below the
				// bottom row.
				if (!checkBounds(row, column) && !checkBounds(row - 1, column)) {
						throw new IndexOutOfBoundsException("The provided position is not within the defined bounds of the board!");
				}
				return this.slimBoard.isSolidUnsafe(row, column);
		}

		/**
		 * Looks up the positions holding the slim board's {@link IC4BoardSlim#emptyToken() emptyToken}.
		 *
		 * @return the positions of all currently empty fields on this board.
		 * @see #countEmptyPositions()
		 * @see IC4BoardSlim#getDematPositionsByTokenUnsafe(long[], int) The slim board's method
		 */
		@Override
		public IC4Position[] getEmptyPositions() {
				return getPositionsByToken(this.slimBoard.emptyToken());
		}

		/**
		 * Looks up the positions holding the {@link IC4Player#getToken() token} of the given player.
		 *
		 * @param player the player we are looking for positions for.
		 * @return the positions of the {@code player}.
		 * @see #getEmptyPositions()
		 * @see #getPositionsByToken(int)
		 */
		@Override
		public IC4Position[] getPositionsByPlayer(IC4Player player) {
				return getPositionsByToken(player.getToken());
		}

		/**
		 * Provides the positions associated with a token, using the thread-local buffer whose size is the length of
		 * the internal {@link IC4BoardSlim slim board}'s board state array.
		 *
		 * @param token a token associated with a player or the empty token,
		 * @return the positions associated with that token in the internal board.
		 */
		private IC4Position[] getPositionsByToken(int token) {
				long[] buffer = this.localPositionBuffer.get();
				// The return value is the number of buffer slots written. Only those leading slots
				// are materialized.
				int positionsRead = this.slimBoard.getDematPositionsByTokenUnsafe(buffer, token);
				IC4Position[] positions = new IC4Position[positionsRead];
				// Reading stops at the buffer's end, even if the reported count is larger.
				for (int i = 0; i < positions.length && i < buffer.length; i++) {
						positions[i] = C4PositionMaterializer.rematerialize(buffer[i]);
				}
				return positions;
		}

		/**
		 * This method utilizes the fast method {@link IC4BoardSlim#getLegalDematPositionsUnsafe(long[])} to query the
		 * legal positions and materialize them into the return value.
		 *
		 * @return the legal positions of the board.
		 */
		@Override
		public IC4Position[] getLegalPositions() {
				long[] buffer = this.localPositionBuffer.get();
				int positionsRead = this.slimBoard.getLegalDematPositionsUnsafe(buffer);
				IC4Position[] positions = new IC4Position[positionsRead];
				for (int i = 0; i < positions.length && i < buffer.length; i++) {
						positions[i] = C4PositionMaterializer.rematerialize(buffer[i]);
				}
				return positions;
		}

		/**
		 * Counts the positions holding the slim board's empty token.
		 *
		 * @return the count of all currently empty fields on this board.
		 */
		@Override
		public int countEmptyPositions() {
				return countPositionsByToken(this.slimBoard.emptyToken());
		}

		/**
		 * Counts the positions holding the token of the given player.
		 *
		 * @param player the player we are looking for positions for.
		 * @return the number of positions of the {@code player}.
		 */
		@Override
		public int countPositionsByPlayer(IC4Player player) {
				return countPositionsByToken(player.getToken());
		}

		/**
		 * Counts the positions associated with a token, using the thread-local buffer.
		 *
		 * @param token the token associated with a player or the empty token,
		 * @return the count of the positions associated with that token in the internal board.
		 */
		private int countPositionsByToken(int token) {
				long[] buffer = this.localPositionBuffer.get();
				// Only the count is used here; the positions written into the buffer are
				// discarded.
				return this.slimBoard.getDematPositionsByTokenUnsafe(buffer, token);
		}

		/**
		 * Counts the legal positions, using the thread-local buffer.
		 *
		 * @return the number of legal positions existing on this board.
		 */
		@Override
		public int countLegalPositions() {
				long[] buffer = this.localPositionBuffer.get();
				return this.slimBoard.getLegalDematPositionsUnsafe(buffer);
		}

		/**
		 * Hashes the whole board state, the solution size and the board's dimensions.
		 *
		 * @return the hash code, which is the same across equal board states for every instance, but will most
		 * likely not be unique.
		 */
		@Override
		public int hashCode() {
				// This hashes the same data that equals compares: all state elements in order,
				// then the solution size and the dimensions. Boards that are equal under equals
				// therefore get the same hash code.
				int hash = 7;
				int[] board = this.slimBoard.getBoardStateUnsafe();
				for (int token : board) {
						hash = 31 * hash + token;
				}
				hash = 31 * hash + getMinimumSolutionSize();
				hash = 31 * hash + getRowCount();
				hash = 31 * hash + getColumnCount();
				return hash;
		}

		/**
		 * Requires the row and column counts to be equal, then compares all board state elements with each other and
		 * finally the minimum solution size.
		 *
		 * @param object the object to compare the board with,
		 * @return {@code true} if this object has the same data.
		 */
		@Override
		public boolean equals(Object object) {
				if (object == this) {
						return true;
				}
				if (!(object instanceof IC4Board board)) {
						return false;
				}
				// Dimensions are checked first, so the state arrays are compared element by
				// element only for boards of the same shape.
				if (!((getRowCount() == board.getRowCount()) && (getColumnCount() == board.getColumnCount()))) {
						return false;
				}
				int[] myBoard = this.slimBoard.getBoardStateUnsafe();
				int[] otherBoard = board.getInternalBoard().getBoardStateUnsafe();
				for (int i = 0; i < myBoard.length; i++) {
						if (myBoard[i] != otherBoard[i]) {
								return false;
						}
				}
				return getMinimumSolutionSize() == board.getMinimumSolutionSize();
		}

		/**
		 * Delegates to the slim board.
		 *
		 * @return {@code true} if there are no empty tokens remaining.
		 */
		@Override
		public boolean isFull() {
				return this.slimBoard.isFull();
		}

		/**
		 * The string uses the {@link IC4BoardSlim slim board} to represent the state.
		 *
		 * @return the board state as {@link String string}.
		 */
		@Override
		public String toString() {
				return "C4Board{" +
								"slimBoard=" + this.slimBoard +
								'}';
		}
}
