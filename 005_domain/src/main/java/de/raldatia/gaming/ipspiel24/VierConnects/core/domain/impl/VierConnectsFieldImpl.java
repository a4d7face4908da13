/*
 * Represents one grid cell that knows its board and position and holds the only mutable part, its
 * state. Neighbour queries step the position in a direction and leave range checks and lookups to
 * the owning board, and state changes are limited to placing a mark on an empty cell.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsDirection;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsField;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;

import java.util.Objects;

final class VierConnectsFieldImpl implements VierConnectsField {
    
    /**
     * Owning board, used for neighbour lookups; it takes no part in equals or hashCode.
     */
    private final VierConnectsBoardImpl board;
    private final VierConnectsPosition position;
    /**
     * Since equals and hashCode include this value, a field's hash changes after a successful
     * changeState.
     */
    private VierConnectsFieldState state;
    
    /**
     * Board and position must not be null; state is stored as given.
     */
    VierConnectsFieldImpl(VierConnectsBoardImpl board, VierConnectsPosition position, VierConnectsFieldState state) {
        this.board = Objects.requireNonNull(board, "board");
        this.position = Objects.requireNonNull(position, "position");
        this.state = state;
    }
    
    @Override
    public String toString() {
        return String.format("VierConnectsField[position=%s, state=%s]", this.position, this.state);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VierConnectsFieldImpl other) {
            return this.position.equals(other.position) && this.state.equals(other.state);
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.position, this.state);
    }
    
    @Override
    public VierConnectsBoard getBoard() {
        return this.board;
    }
    
    @Override
    public VierConnectsPosition getPosition() {
        return this.position;
    }
    
    @Override
    public VierConnectsFieldState getState() {
        return this.state;
    }
    
    @Override
    public boolean hasNeighbour(VierConnectsDirection direction) {
        // True exactly when the stepped position lies inside the board's row and column range.
        return board.hasFieldAt(direction.step(this.position));
    }
    
    @Override
    public VierConnectsField getNeighbour(VierConnectsDirection direction) {
        // At the border this throws IllegalArgumentException rather than returning null.
        if (!this.hasNeighbour(direction)) {
            throw new IllegalArgumentException(String.format("No %s neighbour at %s.", direction, this.position));
        } else {
            return board.getFieldAt(direction.step(this.position));
        }
    }
    
    @Override
    public void changeState(VierConnectsFieldState newState) throws GameException {
        // Only an EMPTY field receiving a non-EMPTY state passes; EMPTY to EMPTY, a mark to EMPTY,
        // and a mark to any other mark each throw GameException and leave the state unchanged.
        VierConnectsFieldState oldState = this.state;
        boolean wasEmpty = oldState.equals(VierConnectsFieldState.EMPTY);
        boolean isEmpty = newState.equals(VierConnectsFieldState.EMPTY);
        if (wasEmpty && isEmpty) {
            throw new GameException(String.format("It is not allowed to do nothing on field at %s.", position));
        } else if (isEmpty) {
            throw new GameException(String.format("It is not allowed to remove a mark from field at %s.", position));
        } else if (!wasEmpty) {
            throw new GameException(String.format("It is not allowed to change a mark on field at %s.", position));
        }
        this.state = newState;
    }
    
}
