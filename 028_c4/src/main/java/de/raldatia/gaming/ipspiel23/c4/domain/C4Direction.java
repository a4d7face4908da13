/*
 * Eight compass directions that move a board coordinate by a number of steps. Rows shrink going
 * north and grow going south, and columns grow going east and shrink going west. NORTH,
 * NORTH_EAST, EAST and SOUTH_EAST compute their steps directly. The opposite directions either
 * return an unchanged axis or hand the work to their inverse with a negated step count. `stepFrom`
 * applies both per-axis methods to a position and returns a new coordinate.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.ipspiel23.c4.domain.impl.C4Position;

public enum C4Direction {
    NORTH(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            return column;
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return row - stepCount;
        }

        @Override
        public C4Direction getInverse() {
            return SOUTH;
        }
    },
    NORTH_EAST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            return column + stepCount;
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return row - stepCount;
        }

        @Override
        public C4Direction getInverse() {
            return SOUTH_WEST;
        }
    },
    EAST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            return column + stepCount;
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return row;
        }

        @Override
        public C4Direction getInverse() {
            return WEST;
        }
    },
    SOUTH_EAST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            return column + stepCount;
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return row + stepCount;
        }

        @Override
        public C4Direction getInverse() {
            return NORTH_WEST;
        }
    },
    SOUTH(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            return column;
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            // The step is negated and passed to NORTH, so this gives row - (-stepCount), which is
            // row + stepCount; for example, row 2 with 3 steps gives 5. The inverse must compute
            // directly, because delegating back here would recurse without end.
            return this.getInverse().stepFromRow(row, -stepCount);
        }

        @Override
        public C4Direction getInverse() {
            return NORTH;
        }
    },
    SOUTH_WEST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            // The column is handed to NORTH_EAST with a negated step, which gives column -
            // stepCount; for example, column 4 with 1 step gives 3.
            return this.getInverse().stepFromColumn(column, -stepCount);
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            // Delegates the same way, so this gives row - (-stepCount), which is row + stepCount.
            return this.getInverse().stepFromRow(row, -stepCount);
        }

        @Override
        public C4Direction getInverse() {
            return NORTH_EAST;
        }
    },
    WEST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            // Works like SOUTH_WEST: EAST adds the negated step, so the column decreases by
            // stepCount.
            return this.getInverse().stepFromColumn(column, -stepCount);
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return row;
        }

        @Override
        public C4Direction getInverse() {
            return EAST;
        }
    },
    NORTH_WEST(){
        @Override
        public int stepFromColumn(final int column, final int stepCount) {
            // Both axes go through SOUTH_EAST with a negated step. From row 5, column 3 with 2
            // steps, the column becomes 3 + (-2) = 1 and the row becomes 5 + (-2) = 3, giving (3,
            // 1).
            return this.getInverse().stepFromColumn(column, -stepCount);
        }

        @Override
        public int stepFromRow(final int row, final int stepCount) {
            return this.getInverse().stepFromRow(row, -stepCount);
        }

        @Override
        public C4Direction getInverse() {
            return SOUTH_EAST;
        }
    };

    /**
     * The per-axis contract is that a stepCount of zero returns the input unchanged and a negative
     * stepCount moves the opposite way. No range is checked, so results may be negative.
     */
    public abstract int stepFromColumn(final int column, final int stepCount);
    public abstract int stepFromRow(final int row, final int stepCount);
    /**
     * Each direction's inverse is its opposite, and the inverse of the inverse is the original
     * direction.
     */
    public abstract C4Direction getInverse();

    /**
     * The row and column are stepped independently and placed in a newly allocated position, with
     * no bounds check, so the caller must validate the result against the board. For example, EAST
     * from (2, 3) with 4 steps gives (2, 7).
     */
    public IC4Position stepFrom(final IC4Position position, final int stepCount){
        final var resultRow = stepFromRow(position.getRow(), stepCount);
        final var resultColumn = stepFromColumn(position.getColumn(), stepCount);

        return new C4Position(resultRow, resultColumn);
    }
}
