/*
 * Picks a connect-four move at random. It scans the top row for empty fields, collects those
 * columns as open, and asks the move factory for a place-mark move in one of them, chosen
 * uniformly. gameId is not used; with no open column the result is empty.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.strategy.random;

import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsBoard;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsFieldState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPosition;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.factory.VierConnectsMoveFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

/**
 * Drops the player's mark into a random column that is not full yet.
 */
public final class VierConnectsRandomMoveStrategy implements VierConnectsStrategy {

    /**
     * Unseeded, so the choice differs from run to run.
     */
    private final Random random = new Random();
    private final VierConnectsMoveFactory moveFactory;

    VierConnectsRandomMoveStrategy(final VierConnectsMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<VierConnectsMove> computeNextMove(final int gameId, final VierConnectsPlayer player,
                                                      final VierConnectsState state) {
        final VierConnectsBoard board = state.getBoard();
        final List<Integer> columns = new ArrayList<>();
        // getColumnSize serves as the number of columns, indexed from 0.
        for (int column = 0; column < board.getColumnSize(); column++) {
            // A column is open while its top field, row 0, is empty.
            if (board.getFieldAt(VierConnectsPosition.of(0, column)).getState() == VierConnectsFieldState.EMPTY) {
                columns.add(column);
            }
        }
        if (columns.isEmpty()) {
            return Optional.empty();
        }
        // With open columns [0, 3, 5], nextInt(3) returns 0, 1 or 2, and 1 picks column 3.
        final int column = columns.get(this.random.nextInt(columns.size()));
        // The kind of mark follows the player's isUsingCrosses flag.
        return Optional.of(this.moveFactory.createPlaceMarkMove(player.isUsingCrosses(), column));
    }

    @Override
    public String toString() {
        return "Vier-Gewinnt Random Strategy";
    }
}
