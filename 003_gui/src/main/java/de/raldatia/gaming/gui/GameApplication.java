/*
 * Builds the main JavaFX window, with New game, Continue/Pause and Abort buttons above a grid pane
 * that holds the game views. New game ends any current game and asks in dialogs which provided
 * game factory to use and what its settings are. It then builds the game with a growing id and
 * hands the game, the observers loaded in start and the pane to a GameRunner. While a runner
 * exists, the two boolean properties are bound to its running and finished properties; this
 * switches the Continue/Pause button and disables both game buttons when there is no game. endGame
 * unbinds and resets the properties and empties the pane; closing the window calls it too.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.domain.DefaultGameBuilderFactoryProvider;
import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.util.GameBuilderFactoryWrapper;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.gui.util.FXUtil;
import de.raldatia.gaming.gui.util.FXUtil.ButtonDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.Set;

import javafx.application.Application;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

/**
 * The game window: a new game is chosen and set up in dialogs, then shown by the observers of every
 * {@link GuiObserverFactory} and run by a {@link GameRunner}, which starts paused.
 */
public final class GameApplication extends Application {

  /**
   * Filled once in start, with one observer per service factory, and passed to every later runner.
   */
  private final List<GuiObserver> observers = new ArrayList<>();
  private final GridPane gamePane = new GridPane();
  /** True while a game runs, false while it is paused or there is none. */
  private final SimpleBooleanProperty running = new SimpleBooleanProperty(false);
  /** True while there is no game to continue, pause or abort. */
  private final SimpleBooleanProperty noGame = new SimpleBooleanProperty(true);
  /**
   * Empty before the first game and after endGame; the Continue/Pause action does nothing while it
   * is empty.
   */
  private Optional<GameRunner> gameRunner = Optional.empty();
  /**
   * Incremented while the argument to build is evaluated, so a build that then fails still uses up
   * an id.
   */
  private int nextGameId = 1;
  private Stage stage;

  @Override
  public void start(final Stage primaryStage) {
    this.stage = primaryStage;
    ServiceLoader.load(GuiObserverFactory.class).forEach(factory -> this.observers.add(factory.createObserver()));

    final Button newGameButton = FXUtil.createButtonWithSVGImage(
        new ButtonDescriptor().text("New game").description("Choose and start a new game").icon("new-game"));
    newGameButton.setOnAction(event -> newGame());
    final Button continuePauseButton = FXUtil.createTwoModeButtonWithSVGImage(this.running,
        new ButtonDescriptor().text("Continue").description("Continue the game").icon("continue"),
        new ButtonDescriptor().text("Pause").description("Pause the game after the current move").icon("pause"));
    continuePauseButton.setOnAction(event -> this.gameRunner.ifPresent(
        runner -> {
          // The branch follows the running property, which the runner's own property drives while
          // bound.
          if (this.running.get()) {
            runner.pauseGame();
          } else {
            runner.continueGame();
          }
        }));
    // noGame is true while there is no game, so both game buttons stay disabled until a runner
    // reports that it is not finished.
    continuePauseButton.disableProperty().bind(this.noGame);
    final Button abortButton = FXUtil.createButtonWithSVGImage(
        new ButtonDescriptor().text("Abort").description("Abort the game").icon("abort"));
    abortButton.setOnAction(event -> endGame());
    abortButton.disableProperty().bind(this.noGame);

    final BorderPane root = new BorderPane(this.gamePane, new HBox(newGameButton, continuePauseButton, abortButton),
        null, null, null);
    primaryStage.setScene(new Scene(root, 800, 600));
    primaryStage.setTitle("Games");
    // Closing the window ends the game the same way Abort does, so the runner's thread is stopped
    // and waited for.
    primaryStage.setOnCloseRequest(event -> endGame());
    primaryStage.show();
  }

  private void newGame() {
    // Ends any game first, even if the dialogs that follow are cancelled or fail, so at most one
    // runner exists.
    endGame();
    try {
      final Set<GameBuilderFactory> factories = new LinkedHashSet<>();
      // The linked set keeps the factories in the order the provider lists them.
      new DefaultGameBuilderFactoryProvider().getGameBuilderFactories()
          .forEach(factory -> factories.add(new GameBuilderFactoryWrapper(factory)));
      final InteractiveDialogInputProvider inputProvider = new InteractiveDialogInputProvider(this.stage);
      final Map<String, Object> data = inputProvider
          .needObject("game", "Which game to play", Optional.empty(), factories).requestData("Game");
      final Game<?, ?, ?, ?> game = ((GameBuilderFactory) data.get("game"))
          .createGameBuilder(inputProvider.getNext(data)).build(this.nextGameId++);
      final GameRunner runner = new GameRunner(this.observers, game, this.gamePane);
      // The properties are bound before startGame, so the buttons follow the runner from its first
      // event. A bound JavaFX property cannot be set directly, which is why endGame unbinds first.
      this.running.bind(runner.runningProperty());
      this.noGame.bind(runner.finishedProperty());
      this.gameRunner = Optional.of(runner);
      runner.startGame();
    } catch (final InputProviderException | GameException e) {
      // Cancelled or invalid input and build errors show as an error alert, and the window stays
      // without a game.
      FXUtil.showAlert(this.stage, Alert.AlertType.ERROR, e.getMessage());
    } catch (final InterruptedException e) {
      // Restores the interrupt flag, which catching the exception cleared.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Aborts the current game, if any, and waits until its thread has ended.
   */
  private void endGame() {
    // The game is aborted before terminate is called, the same order the runner test uses.
    this.gameRunner.ifPresent(runner -> {
      runner.abortGame();
      runner.terminate();
    });
    this.gameRunner = Optional.empty();
    // unbind must come before set, because setting a bound JavaFX property throws.
    this.running.unbind();
    this.running.set(false);
    this.noGame.unbind();
    this.noGame.set(true);
    // Removes the ended game's views, so the next game starts with an empty pane.
    this.gamePane.getChildren().clear();
  }

  public static void main(final String[] args) {
    launch(args);
  }
}
