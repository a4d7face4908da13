/*
 * Runs one game on its own thread and coordinates it with the JavaFX thread. startGame launches
 * the thread, which asks each observer for a display node, starts the game, lays the nodes into a
 * grid on the FX thread, then calls makeMove until the game reports finished. The runner starts
 * paused, so continueGame must be called before the first move. abortGame sets a flag and wakes
 * the thread so the loop returns. After the loop the thread marks the run finished on the FX
 * thread and waits for terminate before notifying observers and closing the game.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.gui.util.FXUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

final class GameRunner implements Runnable {

  private final List<GuiObserver> observers;
  private final Optional<Game<?, ?, ?, ?>> game;
  private final GridPane gamePane;

  private final Thread thread;
  /**
   * No permits at first; each continueGame or abortGame releases one, letting one paused wait
   * pass.
   */
  private final Semaphore gameSemaphore;
  /**
   * Holds the game thread after the game ends until terminate releases it.
   */
  private final Semaphore exitSemaphore;
  /**
   * Starts true, so the thread waits before its first move.
   */
  private final AtomicBoolean pauseRequested;
  private final AtomicBoolean abortRequested;
  private final ReadOnlyBooleanWrapper running;
  private final ReadOnlyBooleanWrapper finished;

  GameRunner(final List<GuiObserver> observers, final Game<?, ?, ?, ?> game, final GridPane gamePane) {

    this.observers = observers;
    this.game = Optional.of(game);
    this.gamePane = gamePane;
    this.gameSemaphore = new Semaphore(0);
    this.exitSemaphore = new Semaphore(0);
    this.pauseRequested = new AtomicBoolean(true);
    this.abortRequested = new AtomicBoolean(false);
    this.running = new ReadOnlyBooleanWrapper(false);
    this.finished = new ReadOnlyBooleanWrapper(false);
    this.thread = new Thread(this);
  }

  ReadOnlyBooleanProperty runningProperty() {
    return this.running.getReadOnlyProperty();
  }

  ReadOnlyBooleanProperty finishedProperty() {
    return this.finished.getReadOnlyProperty();
  }

  void startGame() {
    this.thread.start();
  }

  void continueGame() {
    this.game.orElseThrow(() -> new IllegalStateException("GameRunner already closed, reuse impossible!"));
    this.pauseRequested.set(false);
    this.running.set(true);
    this.gameSemaphore.release();
  }

  void pauseGame() {
    this.game.orElseThrow(() -> new IllegalStateException("GameRunner already closed, reuse impossible!"));
    this.pauseRequested.set(true);
    this.running.set(false);
  }

  void abortGame() {
    this.game.orElseThrow(() -> new IllegalStateException("GameRunner already closed, reuse impossible!"));
    this.abortRequested.set(true);
    // The game itself is told too; clearing pause and releasing wakes a thread blocked in
    // pauseIfRequested so it reaches the abort check.
    this.game.get().abortRequested();
    this.pauseRequested.set(false);
    this.gameSemaphore.release();
  }

  void terminate() {
    // Released before join because cleanupGame blocks on this semaphore; if terminate comes before
    // the game ends, the stored permit lets cleanup pass at once.
    this.exitSemaphore.release();

    try {
      this.thread.join();
    } catch (final InterruptedException e) {
      // Do nothing
    }
  }

  @Override
  public void run() {
    try {
      try {
        final List<Node> nodes = new ArrayList<>();
        // Nodes are gathered on this thread but added to the pane only through runLater, since the
        // scene graph is changed on the FX thread.
        this.observers.forEach(o -> {
          final Optional<Node> node = o.gameCreated(this.game.orElseThrow());
          node.ifPresent(nodes::add);
        });
        this.game.orElseThrow().start();

        Platform.runLater(() -> layoutNodes(nodes));
        while (!this.game.orElseThrow().isFinished()) {
          // Pause is checked before abort, so an abort issued while paused is seen right after
          // waking.
          pauseIfRequested();
          if (this.abortRequested.get()) {
            // Returning still runs cleanupGame in the finally block.
            return;
          }
          this.game.orElseThrow().makeMove();
        }
      } finally {
        cleanupGame();
      }
    } catch (final InterruptedException e) {
      // Do nothing
    } catch (final Exception e) {
      // Failures from the game or cleanup are shown as an error alert, and the run is marked
      // finished there as well.
      Platform.runLater(() -> {
        FXUtil.showAlert(this.gamePane.getScene().getWindow(), Alert.AlertType.ERROR, e.getMessage());
        this.finished.set(true);
      });
    } finally {
      // Closing runs on every exit path, after cleanup.
      this.game.orElseThrow().close();
    }
  }

  private void pauseIfRequested() throws InterruptedException {
    // Loops so that a wake while pause is still requested waits again; observers hear paused and
    // resumed around each wait.
    while (this.pauseRequested.get()) {
      this.observers.forEach(o -> o.gamePaused(this.game.orElseThrow()));
      this.gameSemaphore.acquire();
      this.observers.forEach(o -> o.gameResumed(this.game.orElseThrow()));
    }
  }

  private void cleanupGame() throws InterruptedException {
    Platform.runLater(() -> {
      this.running.set(false);
      this.finished.set(true);
    });
    this.exitSemaphore.acquire();
    this.observers.forEach(o -> o.gameDestroyed(this.game.orElseThrow()));
  }

  private void layoutNodes(final List<Node> nodes) {
    // Columns are ceil(sqrt(n)): 5 nodes give 3 columns, so row 0 holds 3 and row 1 holds 2.
    final int numColumns = (int) Math.ceil(Math.sqrt(nodes.size()));

    int currentRow = 0;
    int currentColumn = 0;
    for (final Node node : nodes) {
      this.gamePane.add(node, currentColumn, currentRow);
      GridPane.setHgrow(node, Priority.ALWAYS);
      GridPane.setVgrow(node, Priority.ALWAYS);
      // True only for the last node, which then spans the rest of its row; with 5 nodes it sits at
      // row 1, column 1 and spans 3 - 1 = 2 columns.
      if (currentRow * numColumns + currentColumn + 1 == nodes.size()) {
        GridPane.setColumnSpan(node, numColumns - currentColumn);
      }

      currentColumn = (currentColumn + 1) % numColumns;
      if (currentColumn == 0) {
        currentRow++;
      }
    }
  }
}
