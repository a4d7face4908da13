/*
 * Chooses the next Othello move for a player. It gathers the empty fields that are active for the
 * player's colour and returns a skip move if there are none. Otherwise it picks the first active
 * field with at least two opponent tokens among its southeast, south and southwest neighbours,
 * falling back to the first active field. All moves are built by the injected move factory, which
 * is the class's only state.
 */
package de.raldatia.gaming.othello.strategy.template;

import de.raldatia.gaming.othello.core.domain.OthelloBoard;
import de.raldatia.gaming.othello.core.domain.OthelloDirection;
import de.raldatia.gaming.othello.core.domain.OthelloField;
import de.raldatia.gaming.othello.core.domain.OthelloFieldState;
import de.raldatia.gaming.othello.core.domain.OthelloPlayer;
import de.raldatia.gaming.othello.core.domain.OthelloPosition;
import de.raldatia.gaming.othello.core.domain.OthelloState;
import de.raldatia.gaming.othello.core.domain.OthelloStrategy;
import de.raldatia.gaming.othello.core.moves.OthelloMove;
import de.raldatia.gaming.othello.core.moves.factory.OthelloMoveFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class OthelloMyStrategy implements OthelloStrategy {
    private final OthelloMoveFactory moveFactory;

    /**
     * Package-private, so instances are obtained through the factory in the same package.
     */
    OthelloMyStrategy(OthelloMoveFactory moveFactory) {
        this.moveFactory = moveFactory;
    }

    @Override
    public Optional<OthelloMove> computeNextMove(int gameId, OthelloPlayer player, OthelloState state) {
        OthelloBoard board = state.getBoard();
        Map<OthelloPosition, ? extends OthelloField> emptyFields = board.getFieldsBeing(OthelloFieldState.EMPTY);

        final boolean usingBlackTokens = player.isUsingBlackTokens();

        final List<OthelloField> activeFields = new ArrayList<>();  // alle leeren Fields, die für den Spieler aktiv sind
        // forEachOrdered keeps the map's iteration order, which decides both the tie-breaking and
        // the fallback field.
        emptyFields.values()
                .stream()
                .filter(field -> field.isActive(usingBlackTokens))
                .forEachOrdered(activeFields::add);

        if (activeFields.isEmpty()) { // kein Zug möglich: aussetzen
            return Optional.of(this.moveFactory.createSkipMove(usingBlackTokens));
        }

        final OthelloFieldState opponentState = usingBlackTokens ? OthelloFieldState.WHITE : OthelloFieldState.BLACK;
        for(OthelloField field : activeFields) {
            int opponents = 0;
            // Only the three lower neighbours are scored: opponent tokens at SOUTH and SOUTHWEST
            // give 2, so that field is returned at once, even if a later field would score 3.
            opponents += isOpponent(field, OthelloDirection.SOUTHEAST, opponentState) ? 1 : 0;
            opponents += isOpponent(field, OthelloDirection.SOUTH, opponentState) ? 1 : 0;
            opponents += isOpponent(field, OthelloDirection.SOUTHWEST, opponentState) ? 1 : 0;
            if(opponents >= 2) return Optional.of(this.moveFactory.createPlaceTokenMove(usingBlackTokens,field.getPosition()));
        }

        // activeFields cannot be empty here because of the earlier skip check.
        return Optional.of(this.moveFactory.createPlaceTokenMove(usingBlackTokens,activeFields.get(0).getPosition()));
    }

    @Override
    public String toString() {
        return OthelloMyStrategy.class.getSimpleName();
    }

    /**
     * hasNeighbour short-circuits, so a board-edge field with no neighbour in that direction
     * yields false instead of calling getNeighbour.
     */
    private static boolean isOpponent(OthelloField field, OthelloDirection direction, OthelloFieldState desiredState) {
        return field.hasNeighbour(direction) && field.getNeighbour(direction).getState().equals(desiredState);
        // closest neighbour must be opponent
    }
}
