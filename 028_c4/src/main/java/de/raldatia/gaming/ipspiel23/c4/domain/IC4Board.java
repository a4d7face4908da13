/*
 * Field-oriented board view built on a slim token board that it exposes through
 * `getInternalBoard`. It offers lookups by position, emptiness, solidity and bounds tests, and
 * solution searches that return full solutions carrying their fields. Position queries come in
 * array and count forms for empty cells, a given player's cells and legal cells, and `deepCopy`
 * produces an independent board.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import java.util.Optional;
import java.util.Set;

public interface IC4Board extends IC4BoardBase {
    IC4BoardSlim getInternalBoard();

    Optional<IC4Field> tryGetField(final IC4Position position);
    IC4Field getField(final IC4Position position);

    IC4Field[][] getFields();

    Optional<IC4Solution> tryFindFirstSolution();
    Set<IC4Solution> findAllSolutions();

    boolean isEmpty(final IC4Position position);
    boolean isEmpty(final int row, final int column);
    boolean checkBounds(final IC4Position position);
    boolean isSolid(final IC4Position position);
    boolean isSolid(final int row, final int column);

    Optional<IC4Player> getOccupyingPlayerOrDefault(final IC4Position position);

    IC4Position[] getEmptyPositions();
    IC4Position[] getPositionsByPlayer(final IC4Player player);
    IC4Position[] getLegalPositions();
    
    int countEmptyPositions();
    int countPositionsByPlayer(final IC4Player player);
    int countLegalPositions();

    IC4Board deepCopy();
}
