package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.C4Direction;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4SolutionSlim;

import java.util.Arrays;

/**
 * <p>
 * A 'heavy' implementation of {@link IC4Solution}. The 'slim' implementation
 * does not explicitly store a list of the fields that satisfy it.
 * </p>
 *
 * <p>
 * Only use this class if you really have to, {@link C4SolutionSlim} is more
 * space efficient in most cases.
 * </p>
 */
public class C4SolutionHeavy implements IC4Solution {
    private final IC4Player owner;
    private final IC4Position startPosition;
    private final IC4Position endPosition;
    private final C4Direction direction;
    private final IC4Field[] containingFields;
    
    /**
     * <p>
     * Creates a new instance of a {@link C4SolutionHeavy}.
     * </p>
     * 
     * @param owner             The player owning the solution.
     * @param startPosition     The solution's starting position.
     * @param endPosition       The solution's ending position.
     * @param direction         The direction of the solution from
     *                          {@code startPosition} to
     *                          {@code endPosition}.
     * @param containingFields  The fields in the solution.
     */
    public C4SolutionHeavy(final IC4Player owner, final IC4Position startPosition,
            final IC4Position endPosition, final C4Direction direction,
            final IC4Field... containingFields) {
        this.owner = owner;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.direction = direction;
        // A defensive copy, so later changes to the caller's array do not affect this solution.
        this.containingFields = Arrays.copyOf(containingFields, containingFields.length);
    }
    
    @Override
    public IC4Player getOwner() {
        return this.owner;
    }
    
    @Override
    public IC4Position getStartPosition() {
        return this.startPosition;
    }
    
    @Override
    public IC4Position getEndPosition() {
        return this.endPosition;
    }
    
    @Override
    public C4Direction getDirection() {
        return this.direction;
    }
    
    @Override
    public int size() {
        return this.containingFields.length;
    }
    
    @Override
    public IC4Field[] getContainingFields() {
        // Returns a copy, so callers cannot change the stored fields.
        return Arrays.copyOf(this.containingFields, this.containingFields.length);
    }
    
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        // Accepts any IC4SolutionSlim, so a heavy and a slim solution can compare equal.
        if (!(other instanceof IC4SolutionSlim)) {
            return false;
        }
        final var otherSolution = (IC4SolutionSlim) other;
        
        // Solutions may be equal if they are mirrored
        return this.getOwner().equals(otherSolution.getOwner())
                && (this.getStartPosition().equals(otherSolution.getStartPosition())
                        && this.getEndPosition().equals(otherSolution.getEndPosition())
                        || this.getStartPosition().equals(otherSolution.getEndPosition())
                                && this.getEndPosition().equals(otherSolution.getStartPosition()))
                && this.size() == otherSolution.size();
    }
    
    @Override
    public int hashCode() {
        int hash = 217;
        hash += this.getOwner().hashCode();
        // XOR is symmetric, so mirrored solutions that are equal also get the same hash.
        hash = hash * 31 + (this.getStartPosition().hashCode()
                ^ this.getEndPosition().hashCode());
        hash = hash * 31 + this.size();
        return hash;
    }
    
    @Override
    public String toString() {
        return String.format("C4SolutionSlim: (%d, %d) -- %d -- (%d, %d)",
                this.getStartPosition().getRow(), this.getStartPosition().getColumn(),
                this.getOwner().getToken(), this.getEndPosition().getRow(),
                this.getEndPosition().getColumn());
    }
}
