/*
 * Records a solution compactly as the owner's token, the end coordinates, a direction and a size.
 * The owner is resolved through the parent C4BoardSlim on each call, and the start coordinates are
 * computed once in the constructor by stepping back from the end. Position objects are created on
 * first request and cached. equals and hashCode treat a solution and its reversed form as the
 * same.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;

public class C4SolutionSlim implements IC4SolutionSlim {
    private final int token;
    private final int rowIndexStart;
    private final int columnIndexStart;
    private final int rowIndexEnd;
    private final int columnIndexEnd;
    private final C4BoardSlim parentBoard;
    private final C4Direction direction;
    private final int solutionSize;

    /**
     * Cache filled by the getters; null until first requested.
     */
    private IC4Position startPosition;
    private IC4Position endPosition;

    public C4SolutionSlim(C4BoardSlim parentBoard, int token, int rowIndexEnd, int columnIndexEnd,
            C4Direction direction, int solutionSize) {
        this.parentBoard = parentBoard;
        this.solutionSize = solutionSize;

        this.token = token;

        this.rowIndexEnd = rowIndexEnd;
        this.columnIndexEnd = columnIndexEnd;

        this.direction = direction;

        // Get the start position
        // This will be used as the position of the first piece
        final var inverseDirection = direction.getInverse();
        // Steps size − 1 times from the end in the inverse direction. For size 4 the start is
        // three steps back, so start and end together span four fields.
        int steps = solutionSize - 1;
        rowIndexStart = inverseDirection.stepFromRow(rowIndexEnd, steps);
        columnIndexStart = inverseDirection.stepFromColumn(columnIndexEnd, steps);

    }

    /**
     * <p>
     * The column index of the far end of the solution.
     * </p>
     *
     * @return The far end's column index
     */
    public int getColumnIndexEnd() {
        return this.columnIndexEnd;
    }

    /**
     * <p>
     * The row index of the far end of the solution.
     * </p>
     *
     * @return The far end's row index
     */
    public int getRowIndexEnd() {
        return this.rowIndexEnd;
    }

    @Override
    public IC4Player getOwner() {
        // Looked up by token on every call rather than stored.
        return this.parentBoard.getPlayerByToken(this.token);
    }

    @Override
    public IC4Position getStartPosition() {
        if (this.startPosition == null) {
            this.startPosition = new C4Position(this.rowIndexStart, this.columnIndexStart);
        }
        return this.startPosition;
    }

    @Override
    public IC4Position getEndPosition() {
        if (this.endPosition == null) {
            this.endPosition = new C4Position(this.rowIndexEnd, this.columnIndexEnd);
        }
        return this.endPosition;
    }

    @Override
    public int size() {
        return this.solutionSize;
    }

    @Override
    public C4Direction getDirection() {
        return this.direction;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof IC4SolutionSlim)) {
            return false;
        }
        final var otherSolution = (IC4SolutionSlim) other;

        // Solutions may be equal if they are mirrored
        return this.token == otherSolution.getOwner().getToken()
                && (this.getStartPosition().equals(otherSolution.getStartPosition())
                        && this.getEndPosition().equals(otherSolution.getEndPosition())
                        || this.getStartPosition().equals(otherSolution.getEndPosition())
                                && this.getEndPosition().equals(otherSolution.getStartPosition()))
                && this.size() == otherSolution.size();
    }

    @Override
    public int hashCode() {
        // 217 is 7 * 31.
        int hash = 217;
        hash += this.token;
        // XOR is symmetric, so swapping start and end gives the same hash, which matches the
        // mirrored case in equals.
        hash = hash * 31 + (this.getStartPosition().hashCode() ^ this.getEndPosition().hashCode());
        hash = hash * 31 + this.size();
        return hash;
    }

    @Override
    public String toString() {
        // Uses the raw indices, so printing does not create the cached position objects.
        return String.format("C4SolutionSlim: (%d, %d) -- %d -- (%d, %d)",
                this.rowIndexStart, this.columnIndexStart, this.token,
                this.rowIndexEnd, this.columnIndexEnd);
    }
}
