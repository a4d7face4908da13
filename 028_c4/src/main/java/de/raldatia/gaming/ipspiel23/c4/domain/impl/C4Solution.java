/*
 * Pairs an IC4SolutionSlim with the board it lies on. Owner, positions, direction and size all
 * come from the slim solution; the board is used only to walk the fields in getContainingFields.
 * equals accepts any IC4Solution and compares owner token, end points in either order, and size.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;

import java.util.Optional;

/**
 * <p>
 * The default implementation of {@link IC4Solution}.
 */
public class C4Solution implements IC4Solution {
    private final IC4Board board;
    private final IC4SolutionSlim slimSolution;
    
    /**
     * <p>
     * Creates a new instance of a {@code C4Solution}.
     * </p>
     * 
     * @param board         The containing board.
     * @param slimSolution  The corresponding {@link IC4SolutionSlim}
     */
    public C4Solution(final IC4Board board, final IC4SolutionSlim slimSolution) {
        this.board = board;
        this.slimSolution = slimSolution;
    }
    
    @Override
    public IC4Player getOwner() {
        return this.slimSolution.getOwner();
    }
    
    @Override
    public IC4Position getStartPosition() {
        return this.slimSolution.getStartPosition();
    }
    
    @Override
    public IC4Position getEndPosition() {
        return this.slimSolution.getEndPosition();
    }
    
    @Override
    public C4Direction getDirection() {
        return this.slimSolution.getDirection();
    }
    
    @Override
    public int size() {
        return this.slimSolution.size();
    }
    
    @Override
    public IC4Field[] getContainingFields() {
        // The array has one slot per solution field. With size 4, fields[0] is the start field and
        // fields[3] is the field three neighbor steps further in the direction.
        final var fields = new IC4Field[this.size()];
        final var dir = this.getDirection();
        
        Optional<IC4Field> field = this.board.tryGetField(this.getStartPosition());
        // Stops at the array length or as soon as no field is found, whichever comes first; any
        // slots not reached stay null.
        for (int i = 0; i < fields.length && field.isPresent(); i++,
                field = field.get().tryGetNeighbor(dir)) {
            
            fields[i] = field.get();
        }
        
        return fields;
    }
    
    @Override
    public boolean equals(final Object object) {
        // Reference equality
        if (object == this) {
            return true;
        }
        // Type matching
        if (!(object instanceof IC4Solution)) {
            return false;
        }
        final var other = (IC4Solution) object;
        
        // Solutions may be equal if they are mirrored
        return this.getOwner().getToken() == other.getOwner().getToken()
                && (this.getStartPosition().equals(other.getStartPosition())
                        && this.getEndPosition().equals(other.getEndPosition())
                        || this.getStartPosition().equals(other.getEndPosition())
                                && this.getEndPosition().equals(other.getStartPosition()))
                && this.size() == other.size();
    }
    
    @Override
    public int hashCode() {
        int hash = 31 * 17;
        // Like equals, this leaves the board out.
        hash = hash * 31 + this.slimSolution.hashCode();
        return hash;
    }
    
    @Override
    public String toString() {
        return String.format("C4Solution[owner: %s, start: %s, end: %s, direction: %s]",
                this.getOwner(), this.getStartPosition(), this.getEndPosition(),
                this.getDirection());
    }

}
