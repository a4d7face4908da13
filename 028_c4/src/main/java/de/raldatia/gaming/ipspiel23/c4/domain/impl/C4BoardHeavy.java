package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.collections.IReadOnlyDictionary;
import de.raldatia.gaming.ipspiel23.c4.collections.ReadOnlyDictionary;
import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4BoardSlim;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A board implementation that stores its own 2-dimensional array of {@link C4FieldHeavy fields} instead of using
 * a slim board.
 */
public class C4BoardHeavy implements IC4Board {
	private final IReadOnlyDictionary<Integer, IC4Player> players;
	private final int rowCount;
	private final int columnCount;
	private final int solutionSize;
	private final IC4Field[][] fields;

	public C4BoardHeavy(IReadOnlyDictionary<Integer, IC4Player> players, int rowCount, int columnCount, int solutionSize) {
		this.players = players;
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		this.solutionSize = solutionSize;
		// Every cell receives its field at construction, so the fields array never holds null
		// entries.
		this.fields = new IC4Field[rowCount][columnCount];
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				this.fields[row][column] = new C4FieldHeavy(this, new C4Position(row, column));
			}
		}
	}

	/**
	 * This copies the player dictionary into a new map, but the player objects themselves are put
	 * in as they are. Each field is copied through its own deepCopy().
	 */
	private C4BoardHeavy(C4BoardHeavy board) {
		Map<Integer, IC4Player> playerMap = new HashMap<>();
		for (Integer key : board.players.getKeys()) {
			playerMap.put(key, board.players.getValueOrDefault(key));
		}
		this.players = ReadOnlyDictionary.of(playerMap);
		this.rowCount = board.rowCount;
		this.columnCount = board.columnCount;
		this.solutionSize = board.solutionSize;
		this.fields = new IC4Field[this.rowCount][this.columnCount];
		for (int row = 0; row < this.rowCount; row++) {
			for (int column = 0; column < this.columnCount; column++) {
				this.fields[row][column] = board.getField(new C4Position(row, column)).deepCopy();
			}
		}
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
	public int getMinimumSolutionSize() {
		return this.solutionSize;
	}

	@Override
	public boolean checkBounds(int row, int column) {
		return row >= 0 && row < this.rowCount && column >= 0 && column < this.columnCount;
	}

	/**
	 * Iterates through all fields and checks whether every field is occupied by a player.
	 *
	 * @return {@code true} when the board is full.
	 */
	@Override
	public boolean isFull() {
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = 0; j < getColumnCount(); j++) {
				Optional<IC4Field> field = tryGetField(new C4Position(i, j));
				// Calling get() here cannot fail, because the loop stays within the board's
				// bounds.
				if (field.get().getOccupyingPlayer().isEmpty()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Not supported, see {@link #getFields()} instead.
	 *
	 * @throws UnsupportedOperationException when called, as there is no such internal structure in this board.
	 */
	@Override
	public IC4BoardSlim getInternalBoard() {
		throw new UnsupportedOperationException("'getInternalBoard' is not supported by this implementation");
	}

	@Override
	public Optional<IC4Field> tryGetField(IC4Position position) {
		if (checkBounds(position)) {
			return Optional.of(this.fields[position.getRow()][position.getColumn()]);
		}
		return Optional.empty();
	}

	@Override
	public IC4Field getField(IC4Position position) {
		if (checkBounds(position)) {
			return tryGetField(position).get();
		}
		throw new IndexOutOfBoundsException("Position is out of bounds");
	}

	/**
	 * <p>
	 * getFields returns a copy of the outer array holding shallow copies of the row arrays.
	 * </p>
	 *
	 * @return fields as a copy.
	 */
	@Override
	public IC4Field[][] getFields() {
		// The outer array and each row array are new, but the field objects are shared with this
		// board. Replacing an element in the result leaves the board unchanged, whereas changing a
		// field's state does not.
		IC4Field[][] copiedFields = new IC4Field[this.fields.length][];
		for (int i = 0; i < fields.length; i++) {
			copiedFields[i] = fields[i].clone();
		}
		return copiedFields;
	}

	@Override
	public Optional<IC4Solution> tryFindFirstSolution() {
		// In non-eager mode the scans stop at the first solution, so the set holds at most one
		// element.
		var solutions = findAllSolutionsInternal(false);
		if (solutions.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(solutions.iterator().next());
	}

	/**
	 * The solutions are found with one scan per lane per direction.
	 *
	 * @return a set of solutions if there are some, or an empty set, when there is none.
	 */
	@Override
	public Set<IC4Solution> findAllSolutions() {
		return findAllSolutionsInternal(true);
	}

	/**
	 * The scan order is horizontal, vertical, diagonal left, then diagonal right. In non-eager
	 * mode this order decides which solution tryFindFirstSolution returns.
	 */
	private Set<IC4Solution> findAllSolutionsInternal(boolean eagerEvaluation) {
		Set<IC4Solution> solutions = new HashSet<>();
		scanHorizontal(solutions, eagerEvaluation);
		scanVertical(solutions, eagerEvaluation);
		scanDiagonalLeft(solutions, eagerEvaluation);
		scanDiagonalRight(solutions, eagerEvaluation);
		return solutions;
	}

	private void scanHorizontal(Set<IC4Solution> solutions, boolean eagerEvaluation) {
		if (!eagerEvaluation && !solutions.isEmpty()) {
			return; // we already have our one solution, so we return early.
		}
		boolean foundSolution = false;
		// In eager mode every row is scanned. Otherwise the loop stops after the lane that
		// reported a solution.
		for (int row = 0; row < getRowCount() && (!foundSolution || eagerEvaluation); row++) {
			IC4Position startPosition = new C4Position(row, 0);
			foundSolution = scanLane(solutions, startPosition, C4Direction.EAST, eagerEvaluation);
		}
	}

	private void scanVertical(Set<IC4Solution> solutions, boolean eagerEvaluation) {
		if (!eagerEvaluation && !solutions.isEmpty()) {
			return; // we already have our one solution, so we return early.
		}
		boolean foundSolution = false;
		for (int column = 0; column < getColumnCount() && (!foundSolution || eagerEvaluation); column++) {
			IC4Position startPosition = new C4Position(0, column);
			foundSolution = scanLane(solutions, startPosition, C4Direction.SOUTH, eagerEvaluation);
		}
	}

	private void scanDiagonalRight(Set<IC4Solution> solutions, boolean eagerEvaluation) {
		if (!eagerEvaluation && !solutions.isEmpty()) {
			return; // we already have our one solution, so we return early.
		}
		// South-east lanes start at every row of column 0, then at every column of row 0 except
		// column 0. On a 6x7 board that gives 6 + 6 = 12 lanes.
		boolean foundSolution = false;
		// lanes starting in the first column
		for (int row = 0; row < getRowCount() && (!foundSolution || eagerEvaluation); row++) {
			IC4Position startPosition = new C4Position(row, 0);
			foundSolution = scanLane(solutions, startPosition, C4Direction.SOUTH_EAST, eagerEvaluation);
		}

		// lanes starting in the first row
		for (int column = 1; column < getColumnCount() && (!foundSolution || eagerEvaluation); column++) {
			// Column 0 is skipped here because the lane starting at (0, 0) was already scanned by
			// the row loop.
			IC4Position columnStartPosition = new C4Position(0, column);
			foundSolution = scanLane(solutions, columnStartPosition, C4Direction.SOUTH_EAST, eagerEvaluation);
		}
	}

	private void scanDiagonalLeft(Set<IC4Solution> solutions, boolean eagerEvaluation) {
		if (!eagerEvaluation && !solutions.isEmpty()) {
			return; // we already have our one solution, so we return early.
		}
		// lanes starting in the last column
		boolean foundSolution = false;
		// South-west lanes start at every row of the last column, then along row 0 up to the
		// second-to-last column. The lane starting at (0, last column) is scanned only once.
		for (int row = 0; row < getRowCount() && (!foundSolution || eagerEvaluation); row++) {
			IC4Position startPosition = new C4Position(row, getColumnCount() - 1);
			foundSolution = scanLane(solutions, startPosition, C4Direction.SOUTH_WEST, eagerEvaluation);
		}
		// lanes starting in the first row
		for (int column = 0; column < getColumnCount() - 1 && (!foundSolution || eagerEvaluation); column++) {
			IC4Position startPosition = new C4Position(0, column);
			foundSolution = scanLane(solutions, startPosition, C4Direction.SOUTH_WEST, eagerEvaluation);
		}
	}

	/**
	 * The scan lane method scans a line of the board in a {@link C4Direction direction} and looks for runs of the
	 * same player that are at least as long as the minimum solution size.
	 *
	 * @param solutions       the set the found solutions are added to.
	 * @param startPosition   the position on the board, where the scanning should start.
	 * @param direction       the direction in which the scan should take place.
	 * @param eagerEvaluation whether all {@link IC4Solution solutions} should be found or if the first one is enough.
	 * @return {@code true}, if a solution was found and the scan stopped early.
	 */
	private boolean scanLane(Set<IC4Solution> solutions, IC4Position startPosition, C4Direction direction, boolean eagerEvaluation) {
		// A solution from an earlier lane or scan already satisfies a non-eager search.
		if (!eagerEvaluation && !solutions.isEmpty()) {
			return true;
		}
		Optional<IC4Player> lastPlayer = Optional.empty();
		int lastPlayerCount = 0;
		IC4Position currentPosition = startPosition;
		Optional<IC4Field> field;
		while ((field = tryGetField(currentPosition)).isPresent()) {
			Optional<IC4Player> currentPlayer = field.get().getOccupyingPlayer();
			if (currentPlayer.isPresent()) {
				// Optional equality compares the contained players with equals. An empty cell
				// resets the run below.
				if (currentPlayer.equals(lastPlayer)) {
					lastPlayerCount++;
				} else {
					lastPlayer = currentPlayer;
					lastPlayerCount = 1;
				}
				// In eager mode, every further stone of the same run reaches this point again.
				// Each time, scanFullSolution measures the run from its start to its end, so every
				// solution added here describes the same run.
				if (lastPlayerCount >= this.solutionSize) {
					IC4Solution solution = scanFullSolution(lastPlayerCount, lastPlayer.get(), currentPosition, direction);
					solutions.add(solution);
					// Also return early when we do not want to continue.
					if (!eagerEvaluation) {
						return true;
					}
				}
			} else {
				lastPlayer = Optional.empty();
				lastPlayerCount = 0;
			}
			currentPosition = direction.stepFrom(currentPosition, 1);
		}
		return false;
	}

	/**
	 * Example: with solution size 4, a run of 4 ending at (2, 5) heading EAST, and 1 more matching
	 * stone beyond it, size is 5. The start is stepped back 3 from (2, 5), and the end is 4 steps
	 * from the start.
	 */
	private IC4Solution scanFullSolution(int currentCount, IC4Player player, IC4Position currentPosition, C4Direction direction) {
		int remaining = scanRemaining(currentPosition, direction, player);
		int size = currentCount + remaining;
		IC4Field[] solutionFields = new IC4Field[size];
		IC4Position startPosition = direction.getInverse().stepFrom(currentPosition, currentCount - 1);
		for (int i = 0; i < size; i++) {
			Optional<IC4Field> field = tryGetField(direction.stepFrom(startPosition, i));

			solutionFields[i] = field.get();
		}
		return new C4SolutionHeavy(player, startPosition, direction.stepFrom(startPosition, size - 1), direction,
				solutionFields);
	}

	private int scanRemaining(IC4Position position, C4Direction direction, IC4Player player) {
		int count = 0;
		IC4Position currentPosition = position;
		Optional<IC4Field> currentField;
		// The position is advanced inside the loop condition. The loop ends at the board edge, at
		// an empty field, or at another player's stone.
		while ((currentField = tryGetField(currentPosition = direction.stepFrom(currentPosition, 1))).isPresent() && currentField.get().getOccupyingPlayer().isPresent()) {
			Optional<IC4Player> fieldPlayer = currentField.get().getOccupyingPlayer();
			// first check if is present, then equals
			if (fieldPlayer.isEmpty() || !fieldPlayer.get().equals(player)) {
				return count;
			}
			count++;
		}
		return count;
	}

	@Override
	public boolean isEmpty(IC4Position position) {
		// There is no bounds check here, so an out-of-range row or column fails with
		// ArrayIndexOutOfBoundsException from the array access.
		return this.fields[position.getRow()][position.getColumn()].getOccupyingPlayer().isEmpty();
	}

	@Override
	public boolean isEmpty(int row, int column) {
		return isEmpty(new C4Position(row, column));
	}

	@Override
	public boolean checkBounds(IC4Position position) {
		return checkBounds(position.getRow(), position.getColumn());
	}

	/**
	 * This method checks whether the provided position is solid.
	 *
	 * @param position the position to check for.
	 * @return {@code true} if the position is within the board's bounds and has a stone on it, or if it lies outside
	 * the board directly below a position within the bounds.
	 * @throws IndexOutOfBoundsException when neither the position nor the one above it is within bounds.
	 */
	@Override
	public boolean isSolid(IC4Position position) {
		// A position outside the board counts as solid only if its NORTH neighbour is in bounds,
		// which acts as the floor. Anything further out throws.
		if (!checkBounds(position) && !checkBounds(C4Direction.NORTH.stepFrom(position, 1))) {
			throw new IndexOutOfBoundsException("The provided position is not within the defined bounds of the board!");
		}
		Optional<IC4Field> field = tryGetField(position);
		if (field.isPresent()) {
			return field.get().getOccupyingPlayer().isPresent();
		}
		return tryGetField(C4Direction.NORTH.stepFrom(position, 1)).isPresent();
	}

	/**
	 * A proxy for {@link #isSolid(IC4Position) isSolid(IC4Position)}.
	 *
	 * @param row    the row to check for solidity.
	 * @param column the column to check for solidity.
	 * @return see {@link #isSolid(IC4Position)}.
	 * @throws IndexOutOfBoundsException when neither the position nor the one above it is within bounds.
	 */
	@Override
	public boolean isSolid(int row, int column) {
		return isSolid(new C4Position(row, column));
	}

	/**
	 * Queries the corresponding {@link IC4Field field}.
	 *
	 * @param position the position to get the stone of.
	 * @return the stone that occupies {@code (row, column)}.
	 * @throws IndexOutOfBoundsException when {@code (row, column)} is not a valid field.
	 */
	@Override
	public Optional<IC4Player> getOccupyingPlayerOrDefault(IC4Position position) {
		if (!checkBounds(position)) {
			throw new IndexOutOfBoundsException("The provided position is not within the defined bounds of the board!");
		}
		// After the bounds check the field is always present, so the empty branch below is never
		// taken.
		Optional<IC4Field> field = tryGetField(position);
		if (field.isPresent()) {
			return field.get().getOccupyingPlayer();
		}
		return Optional.empty();
	}

	@Override
	public IC4Position[] getEmptyPositions() {
		List<IC4Position> emptyPositions = new ArrayList<>();
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				IC4Position position = new C4Position(row, column);
				if (isEmpty(position)) {
					emptyPositions.add(position);
				}
			}
		}
		return emptyPositions.toArray(new IC4Position[0]);
	}

	@Override
	public IC4Position[] getPositionsByPlayer(IC4Player player) {
		List<IC4Position> positions = new ArrayList<>();
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				IC4Position position = new C4Position(row, column);
				Optional<IC4Player> occupyingPlayer = getOccupyingPlayerOrDefault(position);
				if (occupyingPlayer.isPresent() && occupyingPlayer.get().equals(player)) {
					positions.add(position);
				}
			}
		}
		return positions.toArray(new IC4Position[0]);
	}

	/**
	 * The legal positions are the lowest empty position of each column that is not yet full.
	 */
	@Override
	public IC4Position[] getLegalPositions() {
		List<IC4Position> legalPositions = new ArrayList<>();
		// Each column is scanned upward from row rowCount-1 until the first empty field. Because
		// row is decremented after the check, row + 1 is that empty row. Example: on 6 rows with
		// stones at rows 5 and 4, row 3 is added. A full column leaves inAir false and adds
		// nothing.
		boolean inAir = false;
		for (int column = 0; column < getColumnCount(); column++) {
			int row = getRowCount() - 1;
			while (row >= 0 && !inAir) {
				inAir = getField(new C4Position(row, column)).getOccupyingPlayer().isEmpty();
				row--;
			}
			if (inAir) {
				// This is reset so the next column's scan starts again.
				inAir = false;
				legalPositions.add(new C4Position(row + 1, column));
			}
		}
		return legalPositions.toArray(new IC4Position[0]);
	}

	@Override
	public int countEmptyPositions() {
		// Each count builds the full position array and takes its length.
		return getEmptyPositions().length;
	}

	@Override
	public int countPositionsByPlayer(IC4Player player) {
		return getPositionsByPlayer(player).length;
	}

	@Override
	public int countLegalPositions() {
		return getLegalPositions().length;
	}

	@Override
	public IC4Board deepCopy() {
		return new C4BoardHeavy(this);
	}
}
