/*
 * Solution that also exposes the board fields it covers, beyond the slim description.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

public interface IC4Solution extends IC4SolutionSlim {
    public IC4Field[] getContainingFields();
}
