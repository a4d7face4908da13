/*
 * Stores a Connect Four grid as one flat int array in row-major order, where row 0 is the top row
 * and rowCount - 1 the bottom, and each cell holds 0 when empty or a player token otherwise. Cell
 * reads and writes, bounds checks, the legal-drop scan and token searches all index that same
 * array through row * columnCount + column. Tokens map back to players through the read-only
 * dictionary passed in. Solution searches go to a C4SolutionEvaluator that each instance builds
 * for itself, so every copy gets its own evaluator.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.collections.IReadOnlyDictionary;
import de.raldatia.gaming.ipspiel23.c4.domain.C4PositionMaterializer;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.impl.evaluation.C4SolutionEvaluator;

import java.util.Set;

@SuppressWarnings("ClassCanBeRecord")
public class C4BoardSlim implements IC4BoardSlim {
	/**
	 * Value 0 marks an empty cell, so a freshly allocated int array is entirely empty with no fill
	 * step.
	 */
	public static final int EMPTY_TOKEN = 0;
	private final int rowCount;
	private final int columnCount;
	/**
	 * Row-major cells: (row, col) lives at row * columnCount + col, e.g. (2, 3) on a 6x7 board is
	 * index 2 * 7 + 3 = 17.
	 */
	private final int[] board;
	private final IReadOnlyDictionary<Integer, IC4Player> players;
	private final int solutionSize;
	private final C4SolutionEvaluator evaluator;

	public C4BoardSlim(IReadOnlyDictionary<Integer, IC4Player> players, int rowCount, int columnCount, int solutionSize) {
		this.players = players;
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		// Java zero-fills new int arrays, so every cell starts as EMPTY_TOKEN.
		board = new int[rowCount * columnCount];
		this.solutionSize = solutionSize;
		// Each board owns one evaluator, constructed with a reference to this board.
		evaluator = new C4SolutionEvaluator(this);
	}

	public C4BoardSlim(int[] board, IReadOnlyDictionary<Integer, IC4Player> players, int rowCount, int columnCount, int solutionSize) {
		// The given array is kept by reference, not copied, so later writes by the caller or by
		// this board are seen by both; its length must cover rowCount * columnCount cells.
		this.board = board;
		this.players = players;
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		this.solutionSize = solutionSize;
		evaluator = new C4SolutionEvaluator(this);
	}

	/***
	 * Creates a deep copy of the {@link C4BoardSlim} provided as an argument.
	 * @param original The original board.
	 */
	private C4BoardSlim(C4BoardSlim original) {
		// The players dictionary is shared with the original, while the cell array is cloned so
		// moves on the copy leave the original untouched; the copy also gets its own new
		// evaluator.
		this.players = original.players;
		this.rowCount = original.rowCount;
		this.columnCount = original.columnCount;
		this.board = original.board.clone();
		this.solutionSize = original.solutionSize;
		evaluator = new C4SolutionEvaluator(this);
	}

	@Override
	public int emptyToken() {
		return EMPTY_TOKEN;
	}

	@Override
	public int getRowCount() {
		return this.rowCount;
	}

	@Override
	public int getColumnCount() {
		return this.columnCount;
	}

	@Override
	public int[] getBoardStateUnsafe() {
		// Returns the live backing array rather than a copy, so writes through it change this
		// board directly.
		return this.board;
	}

	@Override
	public int getMinimumSolutionSize() {
		return this.solutionSize;
	}

	@Override
	public IC4BoardSlim deepCopy() {
		return new C4BoardSlim(this);
	}

	@Override
	public void updateTokenUnsafe(int rowIndex, int columnIndex, int value) {
		// No bounds check is made: a column past the last one lands in the next row, e.g. (0, 7)
		// on a 7-wide board writes cell (1, 0), and indexes outside the array throw
		// ArrayIndexOutOfBoundsException.
		this.board[rowIndex * this.columnCount + columnIndex] = value;
	}

	@Override
	public IC4Player getPlayerByToken(int token) {
		return this.players.getValueOrDefault(token);
	}

	@Override
	public int getTokenUnsafe(int rowIndex, int columnIndex) {
		return this.board[rowIndex * this.columnCount + columnIndex];
	}

	@Override
	public IC4SolutionSlim tryFindFirstSolution(boolean updateCache) {
		// updateCache is forwarded unchanged; the parameterless overloads below always pass true.
		return this.evaluator.tryFindFirstSolution(updateCache);
	}

	@Override
	public IC4SolutionSlim tryFindFirstSolution() {
		return this.evaluator.tryFindFirstSolution(true);
	}

	@Override
	public Set<IC4SolutionSlim> findAllSolutions(boolean updateCache) {
		return this.evaluator.findAllSolutions(updateCache);
	}

	@Override
	public Set<IC4SolutionSlim> findAllSolutions() {
		return this.evaluator.findAllSolutions(true);
	}

	@Override
	public void resetSolutionAnalyzerCaches() {
		this.evaluator.resetAnalyzerCaches();
	}

	@Override
	public boolean isEmptyUnsafe(int row, int column) {
		return getTokenUnsafe(row, column) == EMPTY_TOKEN;
	}

	@Override
	public boolean isSolidUnsafe(int row, int column) {
		// Inside the board a cell is solid when occupied; outside it only the row just below the
		// bottom counts, as the floor. On 6 rows, (6, c) checks row 5 and is solid, while (-1, c)
		// or an out-of-range column is not.
		if (checkBounds(row, column)) return !isEmptyUnsafe(row, column);
		return checkBounds(row - 1, column);
	}

	@Override
	public boolean checkBounds(int row, int column) {
		return row >= 0 && row < rowCount && column >= 0 && column < columnCount;
	}

	/**
	 * Gets the positions of the provided token in "dematerialized" form
	 *
	 * @param buffer The buffer of positions.
	 * @param token  The token.
	 * @return The number of positions added to the buffer.
	 * @see C4PositionMaterializer
	 */
	@Override
	public int getDematPositionsByTokenUnsafe(long[] buffer, int token) {
		// Cells are visited top row first, left to right, so positions land in the buffer in
		// row-major order; the buffer needs room for every match, and passing EMPTY_TOKEN collects
		// the empty cells.
		int dematCnt = 0;
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				if (getTokenUnsafe(row, col) == token) {
					buffer[dematCnt] = C4PositionMaterializer.dematerialize(row, col);
					dematCnt++;
				}
			}
		}

		return dematCnt;
	}

	/**
	 * Gets the "top" position of each column (in "dematerialized" form).
	 *
	 * @param buffer The position buffer.
	 * @return The number of positions added to the buffer.
	 * @see C4PositionMaterializer
	 */
	@Override
	public int getLegalDematPositionsUnsafe(long[] buffer) {
		int dematCnt = 0;
		boolean isPositionFound = false;
		// Scans each column from the bottom row upwards to its first empty cell.
		for (int col = 0; col < columnCount; col++) {
			int row = rowCount - 1;
			while (row >= 0 && !isPositionFound) {
				isPositionFound = getTokenUnsafe(row, col) == emptyToken();
				row--;
			}
			if (isPositionFound) {
				// Reset so that the while loop runs for the next column.
				isPositionFound = false;
				// The loop decrements row once more after the hit, hence row + 1: on 6 rows with
				// rows 5 and 4 filled, the hit is row 3, the loop leaves row at 2, and 3 is
				// stored. A full column ends at row -1 and adds nothing.
				buffer[dematCnt] = C4PositionMaterializer.dematerialize(row + 1, col);
				dematCnt++;
			}
		}

		return dematCnt;
	}

	@Override
	public boolean isFull() {
		for (int col = 0; col < columnCount; col++) {
			// Only row 0, the top row, is read: once tokens stack from the bottom, a column is
			// full exactly when its top cell is occupied.
			if (board[col] == emptyToken()) return false;
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuilder bobTheBuilder = new StringBuilder(64);
		// Rows print top row first, each cell as its raw token number, with 0 for empty.
		bobTheBuilder.append("C4BoardSlim[").append(getRowCount()).append('x').append(getColumnCount()).append("]{\n");

		for (int row = 0; row < getRowCount(); row++) {
			bobTheBuilder.append("  ");
			for (int col = 0; col < getColumnCount(); col++) {
				bobTheBuilder.append(getTokenUnsafe(row, col)).append(' ');
			}
			bobTheBuilder.append('\n');
		}

		bobTheBuilder.append('}');
		return bobTheBuilder.toString();
	}
}
