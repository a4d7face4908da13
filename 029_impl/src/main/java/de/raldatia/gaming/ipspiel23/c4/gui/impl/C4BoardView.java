package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Game;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Semaphore;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

/**
 * Shows the board of a connect four game, row 0 at the top, and follows the game: after each move the tokens, at
 * the end also the connected ones, highlighted. Built on the game thread; the view changes on the FX thread.
 */
final class C4BoardView {

    private final GridPane grid = new GridPane();
    /**
     * Keyed by board position in the board's field order; filled only in the constructor and only
     * read afterwards, also from the game thread.
     */
    private final Map<IC4Position, C4FieldView> fieldViews = new LinkedHashMap<>();
    /** Released by a click on a field, or to end a wait for one. */
    private final Semaphore userInputSemaphore = new Semaphore(0);

    C4BoardView(final IC4Game game) {
        final IC4Board board = game.getState().getBoard();
        for (final IC4Field[] row : board.getFields()) {
            for (final IC4Field field : row) {
                final IC4Position position = field.getBoardPosition();
                // Each view starts from the occupant its field has now; the observer keeps it up
                // to date.
                final C4FieldView fieldView = new C4FieldView(field.getOccupyingPlayer());
                // Lets every field share the grid's spare space, so the board fills its node.
                GridPane.setHgrow(fieldView, Priority.ALWAYS);
                GridPane.setVgrow(fieldView, Priority.ALWAYS);
                // GridPane.add takes the column before the row.
                this.grid.add(fieldView, position.getColumn(), position.getRow());
                this.fieldViews.put(position, fieldView);
            }
        }
        // Registered after every field view exists, so show finds a view for every position.
        game.addObserver(new BoardObserver());
    }

    Node getNode() {
        return this.grid;
    }

    Optional<C4FieldView> getFieldView(final IC4Position position) {
        return Optional.ofNullable(this.fieldViews.get(position));
    }

    Semaphore getUserInputSemaphore() {
        return this.userInputSemaphore;
    }

    void gamePaused(final IC4Game game) {
        // A disabled grid takes no clicks on any field while the game is paused.
        Platform.runLater(() -> this.grid.setDisable(true));
    }

    void gameResumed(final IC4Game game) {
        Platform.runLater(() -> this.grid.setDisable(false));
    }

    /**
     * Ends a wait for a click, as the game is gone.
     */
    void destroy(final IC4Game game) {
        // One permit ends one wait; with none in progress it stays until the next waitForEvent
        // drains it.
        this.userInputSemaphore.release();
    }

    /**
     * Takes the tokens and the connected positions from the state on the game thread and shows them on the FX thread.
     */
    private void show(final State<?, ?> state, final boolean finished) {
        final IC4Board board = ((IC4State) state).getBoard();
        // Occupants are read on the calling thread, not in the posted task, so the FX thread works
        // on this snapshot and never reads the board while the game changes it.
        final Map<IC4Position, Optional<IC4Player>> occupiers = new LinkedHashMap<>();
        this.fieldViews.keySet().forEach(position -> occupiers.put(position, board.getOccupyingPlayerOrDefault(position)));
        final Set<IC4Position> connected = new HashSet<>();
        // Connected fields are looked up only at the end; every show also clears the highlight of
        // fields outside the set, so none is highlighted during play.
        if (finished) {
            // Every solution on the board is highlighted, not just the first one.
            for (final IC4Solution solution : board.findAllSolutions()) {
                for (final IC4Field field : solution.getContainingFields()) {
                    connected.add(field.getBoardPosition());
                }
            }
        }
        Platform.runLater(() -> occupiers.forEach((position, occupier) -> {
            final C4FieldView fieldView = this.fieldViews.get(position);
            // Never null here, as occupiers has exactly the keys of fieldViews.
            fieldView.setOccupier(occupier);
            fieldView.setHighlighted(connected.contains(position));
        }));
    }

    /**
     * Follows the moves and the end of the game.
     */
    private final class BoardObserver implements Observer {

        @Override
        public void started(final Game<?, ?, ?, ?> game, final State<?, ?> state) {
            show(state, false);
        }

        @Override
        public void legalMoveApplied(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
                                     final Move<?, ?> move) {
            show(state, false);
        }

        @Override
        public void finished(final Game<?, ?, ?, ?> game, final State<?, ?> state) {
            show(state, true);
        }

        @Override
        public void nextPlayersComputed(final Game<?, ?, ?, ?> game, final State<?, ?> state,
                                        final Set<? extends Player<?>> nextPlayers) {
            // the board does not change
        }

        @Override
        public void illegalPlayerRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player) {
            // the board does not change
        }

        @Override
        public void illegalMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
                                        final Optional<Move<?, ?>> move, final String reason) {
            // the board does not change
        }

        @Override
        public void overdueMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
                                        final Optional<Move<?, ?>> chosenMove) {
            // the board does not change
        }

        @Override
        public void playerResigned(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player) {
            // the board does not change
        }

        @Override
        public void playerOvertaken(final Game<?, ?, ?, ?> game, final State<?, ?> state,
                                    final Player<?> overtakenPlayer, final Player<?> overtakingPlayer) {
            // the board does not change
        }
    }
}
