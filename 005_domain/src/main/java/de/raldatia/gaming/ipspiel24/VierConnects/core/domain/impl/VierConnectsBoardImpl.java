/*
 * Stores a rectangular grid of fields as a map from row index to a map from column index to field,
 * and answers size, lookup, copy and line-scanning queries over it. Every field is created by this
 * board with a back-reference to it, so a field can ask its board for neighbours. Line scans walk
 * from a start position in one direction through a private lookup that returns an empty Optional
 * once the walk leaves the grid. Each line collected this way is kept only if its own state is
 * present and not EMPTY. Equality and hashing rest on the nested maps, so two boards are equal
 * when they hold equal fields, that is equal positions and states.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsDirection;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsField;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsRow;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsRowType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

final class VierConnectsBoardImpl implements VierConnectsBoard {
    
    /**
     * Smallest accepted size; the public constructor rejects any board with fewer rows or fewer
     * columns.
     */
    private static final int MINIMUM_BOARD_SIZE_ROWS = 2;
    private static final int MINIMUM_BOARD_SIZE_COLUMNS = 2;
    
    /**
     * Outer key is the row index 0..rows-1 and inner key the column index 0..columns-1; every
     * inner map is built with the same size, so the column count can be read from any row.
     */
    private final Map<Integer, Map<Integer, VierConnectsFieldImpl>> fields;
    
    /**
     * Builds a nrOfRows x nrOfColumns grid of EMPTY fields, for example 7 and 8 give 56 fields
     * from (0,0) to (6,7); throws IllegalArgumentException before allocating anything if either
     * size is below 2.
     */
    VierConnectsBoardImpl(int nrOfRows, int nrOfColumns) throws IllegalArgumentException {
        if (nrOfRows < MINIMUM_BOARD_SIZE_ROWS || nrOfColumns < MINIMUM_BOARD_SIZE_COLUMNS) {
            throw new IllegalArgumentException(String.format("The board row number %d is not a positive number >= %d or the board column number %d is not a positive number >= %d ", nrOfRows, MINIMUM_BOARD_SIZE_ROWS, nrOfColumns, MINIMUM_BOARD_SIZE_COLUMNS));
        }
        this.fields = new LinkedHashMap<>();
        for (int rowIndex = 0; rowIndex < nrOfRows; ++ rowIndex) {
            Map<Integer, VierConnectsFieldImpl> row = new HashMap<>();
            this.fields.put(rowIndex, row);
            for (int columnIndex = 0; columnIndex < nrOfColumns; ++ columnIndex) {
                row.put(columnIndex, new VierConnectsFieldImpl(this, VierConnectsPosition.of(rowIndex, columnIndex), VierConnectsFieldState.EMPTY));
            }
        }
    }
    
    /**
     * Copy constructor behind deepCopy: new field objects bound to this board take each source
     * state, so later changeState calls on the copy leave the source untouched; orElseThrow cannot
     * fire because the indexes stay within the source's own size.
     */
    private VierConnectsBoardImpl(VierConnectsBoardImpl source) {
        Objects.requireNonNull(source, "source");
        int nrOfRows = source.getRowSize();
        int nrOfColumns = source.getColumnSize();
        this.fields = new LinkedHashMap<>();
        for (int rowIndex = 0; rowIndex < nrOfRows; ++ rowIndex) {
            Map<Integer, VierConnectsFieldImpl> row = new HashMap<>();
            this.fields.put(rowIndex, row);
            for (int columnIndex = 0; columnIndex < nrOfColumns; ++ columnIndex) {
                row.put(columnIndex, new VierConnectsFieldImpl(this, VierConnectsPosition.of(rowIndex, columnIndex), source.getFieldAtInternal(VierConnectsPosition.of(rowIndex, columnIndex)).orElseThrow().getState()));
            }
        }
    }
    
    @Override
    public String toString() {
        // One text line per row with each state followed by a space; rows and columns are read by
        // index 0..size-1, matching the keys the constructors insert.
        StringBuilder result = new StringBuilder();
        for (int row = 0; row < this.fields.size(); ++ row) {
            Map<Integer, VierConnectsFieldImpl> rowMap = this.fields.get(row);
            for (int column = 0; column < rowMap.size(); ++ column) {
                result.append(rowMap.get(column).getState().toString()).append(' ');
            }
            result.append('\n');
        }
        return result.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Field equality covers position and state but not the owning board, so a deep copy equals
        // its source until either one is changed.
        if (obj instanceof VierConnectsBoardImpl other) {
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
    public int getRowSize() {
        return this.fields.size();
    }
    
    @Override
    public int getColumnSize() {
        // Reads the size of the first row, which equals every other row's size; 0 is returned only
        // for an empty map.
        if (this.fields.isEmpty()) {
            return 0;
        } else {
            Map.Entry<Integer, Map<Integer, VierConnectsFieldImpl>> firstEntry = this.fields.entrySet().iterator().next();
            return firstEntry.getValue().size();
        }
    }
    
    @Override
    public boolean hasFieldAt(VierConnectsPosition position) {
        // Pure range check: on a 7x8 board (6,7) is inside, while (7,0) and (0,-1) are outside.
        int nrOfRows = this.getRowSize();
        int nrOfColumns = this.getColumnSize();
        int row = position.getRow();
        int column = position.getColumn();
        return row >= 0 && row < nrOfRows && column >= 0 && column < nrOfColumns;
    }
    
    @Override
    public VierConnectsFieldImpl getFieldAt(VierConnectsPosition position) {
        // Out-of-range positions fail here with IllegalArgumentException, whereas
        // getFieldAtInternal would just return an empty Optional.
        if (!this.hasFieldAt(position)) {
            throw new IllegalArgumentException(String.format("Position %s out of range.", position));
        } else {
            return this.getFieldAtInternal(position).orElseThrow();
        }
    }
    
    @Override
    public List<List<? extends VierConnectsField>> getFields() {
        // Each row becomes a fresh list, but the field objects in it are the board's own, so
        // changing one through this result changes the board.
        List<List<? extends VierConnectsField>> result = new ArrayList<>();
        this.fields.values().forEach(row -> result.add(new ArrayList<>(row.values())));
        return result;
    }
    
    @Override
    public Set<VierConnectsRow> getRowsWithFourMarked() {
        // Scans all rows, all columns and both diagonal families in this order; the LinkedHashSet
        // keeps first-seen order and drops any line equal to one already added. DIAGONAL lines
        // start at column 0 of each row and on row 0 of each column, DIAGONALALT lines at the last
        // column of each row and on row 0 of each column, so a line starting at a top corner is
        // built by both loops of its family.
        Set<VierConnectsRow> result = new LinkedHashSet<>();
        for (int rowIndex = 0; rowIndex < this.getRowSize(); ++ rowIndex) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.ROW, rowIndex));
        }
        for (int columnIndex = 0; columnIndex < this.getColumnSize(); ++ columnIndex) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.COLUMN, columnIndex));
        }
        for (int diagonalIndexRow = 0; diagonalIndexRow < this.getRowSize(); ++ diagonalIndexRow) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.DIAGONAL, diagonalIndexRow, true));
        }
        for (int diagonalIndexColumn = 0; diagonalIndexColumn < this.getColumnSize(); ++ diagonalIndexColumn) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.DIAGONAL, diagonalIndexColumn, false));
        }
        for (int diagonalIndexRow = this.getRowSize() - 1; diagonalIndexRow >= 0; -- diagonalIndexRow) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.DIAGONALALT, diagonalIndexRow, true));
        }
        for (int diagonalIndexColumn = this.getColumnSize() - 1; diagonalIndexColumn >= 0; -- diagonalIndexColumn) {
            addRowIfFourMarked(result, this.getRowOfFields(VierConnectsRowType.DIAGONALALT, diagonalIndexColumn, false));
        }
        return result;
    }
    
    /**
     * Handles only ROW and COLUMN: a ROW line starts at column 0 of the given row and walks EAST,
     * a COLUMN line starts on row 0 and walks SOUTH; any other type throws
     * IllegalArgumentException.
     */
    private VierConnectsRow getRowOfFields(VierConnectsRowType type, int index) {
        List<? extends VierConnectsField> fieldsOfRow;
        switch (type) {
            case ROW -> fieldsOfRow = this.getFields(VierConnectsPosition.of(index, 0), VierConnectsDirection.EAST);
            case COLUMN -> fieldsOfRow = this.getFields(VierConnectsPosition.of(0, index), VierConnectsDirection.SOUTH);
            default -> throw new IllegalArgumentException(String.format("Unknown VierConnectsRowType %s.", type));
        }
        return new VierConnectsRowImpl(type, index, fieldsOfRow);
    }
    
    /**
     * Handles only the two diagonal types; isBelowDisecting chooses whether index is the start row
     * (at column 0 for DIAGONAL, at the last column for DIAGONALALT) or the start column on row 0.
     * The flag is not passed on, so the built row records only type and index.
     */
    private VierConnectsRow getRowOfFields(VierConnectsRowType type, int index, boolean isBelowDisecting) {
        List<? extends VierConnectsField> fieldsOfRow;
        switch (type) {
            case DIAGONAL -> {
                if (isBelowDisecting) {
                    fieldsOfRow = this.getFields(VierConnectsPosition.of(index, 0), VierConnectsDirection.SOUTHEAST);
                } else {
                    fieldsOfRow = this.getFields(VierConnectsPosition.of(0, index), VierConnectsDirection.SOUTHEAST);
                }
            }
            case DIAGONALALT -> {
                if (isBelowDisecting) {
                    fieldsOfRow = this.getFields(VierConnectsPosition.of(index, this.getColumnSize()-1), VierConnectsDirection.SOUTHWEST);
                } else {
                    fieldsOfRow = this.getFields(VierConnectsPosition.of(0, index), VierConnectsDirection.SOUTHWEST);
                }
            }
            default -> throw new IllegalArgumentException(String.format("Unknown VierConnectsRowType %s.", type));
        }
        return new VierConnectsRowImpl(type, index, fieldsOfRow);
    }
    
    /**
     * Collects fields from start, stepping in direction until the lookup finds no field, so the
     * walk ends only when direction.step leaves the grid; a start outside the grid yields an empty
     * list.
     */
    private List<? extends VierConnectsField> getFields(VierConnectsPosition start, VierConnectsDirection direction) {
        List<VierConnectsField> result = new ArrayList<>();
        VierConnectsPosition pos = start;
        Optional<VierConnectsFieldImpl> field = this.getFieldAtInternal(pos);
        while (field.isPresent()) {
            result.add(field.get());
            pos = direction.step(pos);
            field = this.getFieldAtInternal(pos);
        }
        return result;
    }
    
    /**
     * Keeps a line only when its state is present and not EMPTY; how that state is derived from
     * the line's fields is decided by the row object itself.
     */
    private static void addRowIfFourMarked(Set<VierConnectsRow> result, VierConnectsRow row) {
        Optional<VierConnectsFieldState> rowState = row.getState();
        if (rowState.isPresent()) {
            if (!rowState.get().equals(VierConnectsFieldState.EMPTY)) {
                result.add(row);
            }
        }
    }
    
    @Override
    public Map<VierConnectsPosition, VierConnectsFieldImpl> getFieldsBeing(VierConnectsFieldState fieldState) {
        // Visits positions row by row and column by column, so the LinkedHashMap lists matches in
        // that order; an empty map means no field has fieldState.
        Map<VierConnectsPosition, VierConnectsFieldImpl> result = new LinkedHashMap<>();
        int nrOfRows = getRowSize();
        int nrOfColumns = getColumnSize();
        for (int rowIndex = 0; rowIndex < nrOfRows; ++ rowIndex) {
            for (int columnIndex = 0; columnIndex < nrOfColumns; ++ columnIndex) {
                VierConnectsPosition position = VierConnectsPosition.of(rowIndex, columnIndex);
                VierConnectsFieldImpl field = this.getFieldAtInternal(position).orElseThrow();
                if (field.getState().equals(fieldState)) {
                    result.put(position, field);
                }
            }
        }
        return result;
    }
    
    @Override
    public VierConnectsBoardImpl deepCopy() {
        return new VierConnectsBoardImpl(this);
    }
    
    /**
     * A missing row or column key, negative indexes included, gives an empty Optional instead of
     * an exception, which is what lets the line walks stop at the border.
     */
    private Optional<VierConnectsFieldImpl> getFieldAtInternal(VierConnectsPosition position) {
        return Optional.ofNullable(this.fields.get(position.getRow())).map(map -> map.get(position.getColumn()));
    }
    
}
