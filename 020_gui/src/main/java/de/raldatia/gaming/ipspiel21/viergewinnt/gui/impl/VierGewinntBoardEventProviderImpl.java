package de.raldatia.gaming.ipspiel21.viergewinnt.gui.impl;

import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntBoard;
import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntField;
import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntPlayer;
import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntPosition;
import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntState;
import de.raldatia.gaming.ipspiel21.viergewinnt.gui.VierGewinntBoardEventProvider;
import de.raldatia.gaming.ipspiel21.viergewinnt.gui.event.VierGewinntBoardEvent;
import de.raldatia.gaming.ipspiel21.viergewinnt.gui.event.VierGewinntMakeMoveBoardEvent;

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
final class VierGewinntBoardEventProviderImpl implements VierGewinntBoardEventProvider {

  private final VierGewinntBoardView boardView;

  VierGewinntBoardEventProviderImpl(VierGewinntBoardView boardView) {
    this.boardView = boardView;
  }

  @Override
  public VierGewinntBoardEvent waitForEvent(VierGewinntPlayer player, VierGewinntState state) {
    // LinkedHashMap keeps the board's field order; orElseThrow fails if a playable position has no
    // view.
    Map<VierGewinntPosition, VierGewinntFieldView> possibleFieldViews = new LinkedHashMap<>();
    for (var entry : state.getBoard().getAllPlayableFields()) {
      possibleFieldViews.put(entry.getPosition(), boardView.getFieldView(entry.getPosition()).orElseThrow());
    }
    AtomicReference<VierGewinntBoardEvent> event = new AtomicReference<>();
    Runnable cleanUp;
    // With no playable field, every field shows a closed hand and ignores clicks, so only
    // cancelWaiting can release the wait.
    if (possibleFieldViews.isEmpty()) {
      var fieldViews = setupInactiveFields(state.getBoard());
      cleanUp = () -> cleanUpFields(fieldViews);
    } else {
      setupActiveFields(possibleFieldViews, event);
      cleanUp = () -> cleanUpFields(possibleFieldViews.values());
    }
    try {
      // blocks until a field is clicked or waiting is cancelled
      boardView.getUserInputSemaphore().acquire();
      // Null if waiting was cancelled rather than ended by a click, because nothing set the
      // reference.
      return event.get();
    } catch (InterruptedException e) {
      // Interruption is reported as null, the same result as a cancellation.
      return null;
    } finally {
      // Cleanup runs on the FX thread on every exit path, so no crosshair or click handler
      // outlives this wait.
      Platform.runLater(cleanUp);
    }
  }

  private void setupActiveFields(
          Map<VierGewinntPosition, VierGewinntFieldView> emptyFieldViews,
          AtomicReference<VierGewinntBoardEvent> event
  ) {
    for (var entry : emptyFieldViews.entrySet()) {
      var position = entry.getKey();
      var fieldView = entry.getValue();
      Platform.runLater(() -> {
        fieldView.setCursor(Cursor.CROSSHAIR);
        fieldView.setOnMouseClicked(mouseEvent -> {
          // Only the primary button counts; each accepted click sets the event and then releases
          // one permit.
          if (mouseEvent.getButton() == MouseButton.PRIMARY) {
            event.set(new VierGewinntMakeMoveBoardEvent(position));
            boardView.getUserInputSemaphore().release();
          }
        });
      });
    }
  }

  private List<VierGewinntFieldView> setupInactiveFields(VierGewinntBoard board) {
    List<VierGewinntField> fields = new ArrayList<>();
    board.getFields().forEach(element -> fields.add(element));
    var fieldViews = new ArrayList<VierGewinntFieldView>();
    for (var field : fields) {
      var fieldView = boardView.getFieldView(field.getPosition()).orElseThrow();
      fieldViews.add(fieldView);
      Platform.runLater(() -> {
        fieldView.setCursor(Cursor.CLOSED_HAND);
        fieldView.setOnMouseClicked(null);
      });
    }
    return fieldViews;
  }

  private void cleanUpFields(Collection<? extends VierGewinntFieldView> fieldViews) {
    for (var fieldView : fieldViews) {
      fieldView.setCursor(Cursor.DEFAULT);
      fieldView.setOnMouseClicked(null);
    }
  }

  @Override
  public void cancelWaiting() {
    // Releasing a permit wakes the waiting thread, which then returns the current event, usually
    // null.
    boardView.getUserInputSemaphore().release();
  }
}
