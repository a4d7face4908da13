package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Field;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.gui.C4BoardEventProvider;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4BoardEvent;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4MakeMoveBoardEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.scene.Cursor;
import javafx.scene.input.MouseButton;

/**
 * Bridges JavaFX clicks to a blocking game thread through the board view's semaphore; every view
 * change is posted with Platform.runLater.
 */
final class C4BoardEventProviderImpl implements C4BoardEventProvider {

  /**
   * The view's semaphore is also released by C4BoardView.destroy, which ends a wait the same way
   * cancelWaiting does.
   */
  private final C4BoardView boardView;

  C4BoardEventProviderImpl(C4BoardView boardView) {
    this.boardView = boardView;
  }

  @Override
  public C4BoardEvent waitForEvent(IC4Player player, IC4State state) {
    // LinkedHashMap keeps the board's field order; orElseThrow fails if a playable position has no
    // view.
    Map<IC4Position, C4FieldView> possibleFieldViews = new LinkedHashMap<>();
    // Only the board's legal positions get a click handler.
    for (var position : state.getBoard().getLegalPositions()) {
      possibleFieldViews.put(position, boardView.getFieldView(position).orElseThrow());
    }
    // Permits left by clicks or cancellations from an earlier wait must not end this one.
    boardView.getUserInputSemaphore().drainPermits();
    // Set at most once, by the first primary click on the FX thread, and read on the waiting
    // thread; compareAndSet keeps a second click from replacing it.
    AtomicReference<C4BoardEvent> event = new AtomicReference<>();
    Runnable cleanUp;
    // With no playable field, every field shows a closed hand and ignores clicks, so only
    // cancelWaiting can release the wait.
    if (possibleFieldViews.isEmpty()) {
      var fieldViews = setupInactiveFields(state.getBoard());
      cleanUp = () -> cleanUpFields(fieldViews);
    } else {
      // The handlers are posted, not installed at once, so a click can count only after the FX
      // thread has run them.
      setupActiveFields(possibleFieldViews, event);
      cleanUp = () -> cleanUpFields(possibleFieldViews.values());
    }
    try {
      // blocks until a field is clicked or waiting is cancelled
      boardView.getUserInputSemaphore().acquire();
      // An event that does nothing if waiting was cancelled rather than ended by a click,
      // because nothing set the reference.
      return event.get() != null ? event.get() : visitor -> { };
    } catch (InterruptedException e) {
      // Interruption is reported as a cancellation, and the thread stays interrupted.
      Thread.currentThread().interrupt();
      return visitor -> { };
    } finally {
      // Cleanup runs on the FX thread on every exit path, so no crosshair or click handler
      // outlives this wait.
      Platform.runLater(cleanUp);
    }
  }

  private void setupActiveFields(
          Map<IC4Position, C4FieldView> emptyFieldViews,
          AtomicReference<C4BoardEvent> event
  ) {
    // Runs on the calling thread; each field's cursor and handler are set together in one posted
    // task.
    for (var entry : emptyFieldViews.entrySet()) {
      var position = entry.getKey();
      var fieldView = entry.getValue();
      Platform.runLater(() -> {
        fieldView.setCursor(Cursor.CROSSHAIR);
        fieldView.setOnMouseClicked(mouseEvent -> {
          // Only the primary button counts; the first click of a wait sets the event and then
          // releases one permit, and later clicks before the cleanup do nothing.
          if (mouseEvent.getButton() == MouseButton.PRIMARY
                  && event.compareAndSet(null, new C4MakeMoveBoardEvent(position))) {
            boardView.getUserInputSemaphore().release();
          }
        });
      });
    }
  }

  /**
   * Collects every field of the board, row by row, so the cleanup resets all of them.
   */
  private List<C4FieldView> setupInactiveFields(IC4Board board) {
    List<IC4Field> fields = new ArrayList<>();
    for (var row : board.getFields()) {
      fields.addAll(List.of(row));
    }
    var fieldViews = new ArrayList<C4FieldView>();
    for (var field : fields) {
      var fieldView = boardView.getFieldView(field.getBoardPosition()).orElseThrow();
      fieldViews.add(fieldView);
      Platform.runLater(() -> {
        fieldView.setCursor(Cursor.CLOSED_HAND);
        // A null handler drops any handler a field still has.
        fieldView.setOnMouseClicked(null);
      });
    }
    return fieldViews;
  }

  /**
   * Touches the views, so it must run on the FX thread; waitForEvent posts it through
   * Platform.runLater.
   */
  private void cleanUpFields(Collection<? extends C4FieldView> fieldViews) {
    for (var fieldView : fieldViews) {
      fieldView.setCursor(Cursor.DEFAULT);
      fieldView.setOnMouseClicked(null);
    }
  }

  /**
   * A permit released while no wait is in progress stays until the next waitForEvent drains it.
   */
  @Override
  public void cancelWaiting() {
    // Releasing a permit wakes the waiting thread, which then returns the current event, usually
    // one that does nothing.
    boardView.getUserInputSemaphore().release();
  }
}
