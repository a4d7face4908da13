/*
 * Field-free solution description: owner, start and end positions, direction and size.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

public interface IC4SolutionSlim {
    public IC4Player getOwner();

    public IC4Position getStartPosition();
    public IC4Position getEndPosition();
    public C4Direction getDirection();
    public int size();
}
