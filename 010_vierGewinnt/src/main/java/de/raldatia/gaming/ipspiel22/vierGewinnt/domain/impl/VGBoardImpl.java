/*
 * Keeps a fixed 6-row, 7-column board as a list of columns, each a list of fields indexed by row,
 * plus an index from position to field for each state. Fields report their own state changes back
 * through fieldChangedState, which moves them between the EMPTY, RED and YELLOW maps so that
 * getFieldsBeing stays current. getNextFieldInColumn finds the lowest empty field in a column as
 * the landing spot for a chip, and deepCopy builds an independent board with fresh field objects.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGBoard;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class VGBoardImpl implements VGBoard {
	/**
	 * Die Standardzeilenanzahl
	 */
	private final static int BOARD_ROWS = 6;
	/**
	 * Die Standardspaltenanzahl
	 */
	private final static int BOARD_COLUMNS = 7;

	/**
	 * The outer list holds columns by index and the inner lists hold fields by row starting at 0,
	 * so a lookup reads fields.get(column).get(row).
	 */
	private final List<List<VGFieldImpl>> fields;
	/**
	 * One map per state, and each field is kept in the map matching its current state by the
	 * constructors and fieldChangedState.
	 */
	private final Map<VGFieldState, Map<VGPosition, VGFieldImpl>> fieldsByState = new LinkedHashMap<>();

	/**
	 * Builds the standard empty board, where every field starts EMPTY and is registered in the
	 * EMPTY map in column-then-row order.
	 */
	public VGBoardImpl() throws IllegalArgumentException {
		
		final int rows = BOARD_ROWS;
		final int columns = BOARD_COLUMNS;

		final Map<VGPosition, VGFieldImpl> emptyFields = new LinkedHashMap<>();
		// All three state maps must exist before any field changes state, because
		// fieldChangedState looks them up with get.
		this.fieldsByState.put(VGFieldState.EMPTY, emptyFields);
		this.fieldsByState.put(VGFieldState.RED, new LinkedHashMap<>());
		this.fieldsByState.put(VGFieldState.YELLOW, new LinkedHashMap<>());

		this.fields = new ArrayList<>(columns);
		for (int columnIndex = 0; columnIndex < columns; ++columnIndex) {
			final List<VGFieldImpl> column = new ArrayList<>(rows);
			for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
				final VGPosition position = VGPosition.of(columnIndex, rowIndex);
				final VGFieldImpl field = new VGFieldImpl(this, position, VGFieldState.EMPTY);
				column.add(field);
				emptyFields.put(position, field);
			}
			fields.add(column);
		}
	}

	/**
	 * Copies only the field states: the new field objects point at this board, so changing the
	 * copy leaves the source and its index untouched.
	 */
	public VGBoardImpl(VGBoardImpl source) {
		Objects.requireNonNull(source, "source");

		this.fieldsByState.put(VGFieldState.EMPTY, new LinkedHashMap<>());
		this.fieldsByState.put(VGFieldState.RED, new LinkedHashMap<>());
		this.fieldsByState.put(VGFieldState.YELLOW, new LinkedHashMap<>());

		final int rows = source.getRows();
		final int columns = source.getColumns();
		

		this.fields = new ArrayList<>(columns);
		for (int columnIndex = 0; columnIndex < columns; ++columnIndex) {
			final List<VGFieldImpl> originColumn = source.fields.get(columnIndex);
			final List<VGFieldImpl> column = new ArrayList<>(rows);
			for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
				final VGFieldImpl originField = originColumn.get(rowIndex);
				VGFieldImpl field = new VGFieldImpl(this, VGPosition.of(columnIndex, rowIndex), originField.getState());
				column.add(field);
				// Rebuilds the state index from each copied state rather than copying the source
				// maps, which hold the source's own field objects.
				this.fieldsByState.get(field.getState()).put(field.getPosition(), field);
			}
			this.fields.add(column);
		}
	}

	@Override
	public String toString() {
		return String.format("VGBoard[size=%d, fields=%s]", this.fields.size(), this.fields);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof VGBoardImpl) {
			VGBoardImpl other = (VGBoardImpl) obj;
			// Compares the column lists, and fields compare by position and state, so two boards
			// holding the same chips are equal.
			return this.fields.equals(other.fields);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.fields.hashCode();
	}

	@Override
	public boolean hasFieldAt(VGPosition position) {
		final int rowSize = getRows();
		final int columnSize = getColumns();
		final int row = position.getRow();
		final int column = position.getColumn();
		// A plain bounds check, so for the 7x6 board column 7, row 6 or any negative index lies
		// outside.
		return (row >= 0) && (row < rowSize) && (column >= 0) && (column < columnSize);
	}

	@Override
	public VGField getFieldAt(VGPosition position) {
		if (!hasFieldAt(position)) {
			throw new IllegalArgumentException(String.format("Position %s out of range.", position));
		}
		return this.fields.get(position.getColumn()).get(position.getRow());
	}

	@Override
	public List<List<? extends VGField>> getFields() {
		List<List<? extends VGField>> fields = new ArrayList<>();
		// Each column is copied into a new list, but the field objects are shared, so setting a
		// state through them still changes this board.
		this.fields.forEach(column -> fields.add(new ArrayList<>(column)));
		return fields;
	}

	@Override
	public Map<VGPosition, VGField> getFieldsBeing(VGFieldState fieldState) {
		// Read-only view over the live map, so it reflects moves made after the call.
		return Collections.<VGPosition, VGField>unmodifiableMap(this.fieldsByState.get(fieldState));
	}

	@Override
	public VGBoardImpl deepCopy() {
		return new VGBoardImpl(this);
	}

	/**
	 * Callback from VGFieldImpl.setState, run after the field already holds its new state, which
	 * is why the new map is found through field.getState().
	 */
	void fieldChangedState(VGFieldImpl field, VGFieldState oldState) {
		this.fieldsByState.get(oldState).remove(field.getPosition());
		this.fieldsByState.get(field.getState()).put(field.getPosition(), field);
	}

	@Override
	public int getRows() {
		// The row count is read from column 0, so at least one column must exist, which the
		// default constructor always creates.
		return this.fields.get(0).size();
	}

	@Override
	public int getColumns() {
		return this.fields.size();
	}

	@Override
	public VGField getNextFieldInColumn(VGAnswerEnum column) {

		// Maps each column choice to its index 0 to 6, and any value not matched earlier,
		// SEVENTHCOLUMN included, falls to column 6.
		if (column.equals(VGAnswerEnum.FIRSTCOLUMN)) {
			return getNextField(0);
		} else if (column.equals(VGAnswerEnum.SECONDCOLUMN)) {
			return getNextField(1);
		} else if (column.equals(VGAnswerEnum.THIRDCOLUMN)) {
			return getNextField(2);
		} else if (column.equals(VGAnswerEnum.FOURTHCOLUMN)) {
			return getNextField(3);
		} else if (column.equals(VGAnswerEnum.FITFHCOLUMN)) {
			return getNextField(4);
		} else if (column.equals(VGAnswerEnum.SIXTHCOLUMN)) {
			return getNextField(5);
		} else {
			return getNextField(6);
		}

	}

	/**
	 * Scans a column from row 0 upward and returns the first EMPTY field, so if rows 0 and 1 hold
	 * chips, row 2 is returned. A full column yields null.
	 */
	private VGField getNextField(Integer indexInList){
		for (var field : this.fields.get(indexInList)) {
			if (field.getState().equals(VGFieldState.EMPTY)) {
				return field;
			}
		}
		return null;
	}
}
