/*
 * Drives the connect four GUI with simulated clicks. A game between the interactive and the random
 * strategy is set up through the game builder factories. The first test runs the game on its own
 * thread while the test thread keeps posting clicks to the FX thread until the game ends. The
 * second test checks that two clicks during one wait leave no permit behind in the view's
 * semaphore. The FX toolkit is started once for all tests and needs a display.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.DefaultGameBuilderFactoryProvider;
import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.util.ChainedInputProvider;
import de.raldatia.gaming.core.ui.util.NonInteractiveInputProvider;
import de.raldatia.gaming.gui.GuiObserver;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Game;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4BoardEvent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A person plays connect four against the random strategy by clicking the board view, on a display such as xvfb
 * gives.
 */
class C4GuiTest {

	@BeforeAll
	static void startToolkit() throws InterruptedException {
		CountDownLatch started = new CountDownLatch(1);
		Platform.startup(started::countDown);
		assertTrue(started.await(10, TimeUnit.SECONDS));
	}

	private static Game<?, ?, ?, ?> humanAgainstRobot() throws Exception {
		GameBuilderFactory connectFour = new DefaultGameBuilderFactoryProvider().getGameBuilderFactories().stream()
				.filter(factory -> factory.getName().startsWith("Connect")).findFirst().orElseThrow();
		// Strategies come back as plain objects; the interactive one is found by its type and the
		// random one by its string form.
		Object person = connectFour.getStrategies().stream().filter(C4InteractiveStrategy.class::isInstance).findFirst().orElseThrow();
		Object random = connectFour.getStrategies().stream().filter(strategy -> strategy.toString().contains("Random"))
				.findFirst().orElseThrow();
		// Answers the second player's name and strategy with fixed values, without asking.
		InputProvider robot = new NonInteractiveInputProvider().fixedString("playerName", "Robot").fixedObject("playerStrategy", random);
		// The game's provider hands on to the human's, and the human's hands on to the robot's, so
		// the settings are answered in that order.
		InputProvider human = new ChainedInputProvider(new NonInteractiveInputProvider(), data -> robot)
				.fixedString("playerName", "Human").fixedObject("playerStrategy", person);
		return connectFour.createGameBuilder(new ChainedInputProvider(new NonInteractiveInputProvider(), data -> human)).build(1);
	}

	@Test
	void aPersonPlaysByClickingUntilTheGameEnds() throws Exception {
		Game<?, ?, ?, ?> game = humanAgainstRobot();
		GuiObserver observer = new C4GuiObserverFactoryImpl().createObserver();
		GridPane board = (GridPane) observer.gameCreated(game).orElseThrow();

		// The game runs off the test thread because the interactive player's move waits for clicks
		// that the test thread posts.
		Thread gameThread = new Thread(() -> {
			try {
				game.start();
				while (!game.isFinished()) {
					game.makeMove();
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the thread ends with it set.
				Thread.currentThread().interrupt();
			}
		});
		gameThread.start();
		// With a 30 s limit, a game that never ends fails the test instead of hanging.
		long end = System.currentTimeMillis() + 30_000;
		while (gameThread.isAlive() && System.currentTimeMillis() < end) {
			// Clicks the first field that takes a click, if any does by now.
			Platform.runLater(() -> board.getChildren().stream().filter(field -> field.getOnMouseClicked() != null)
					.findFirst().ifPresent(C4GuiTest::click));
			Thread.sleep(50);
		}
		// The thread gets one more second after the loop, so the check below fails if the game is
		// stuck.
		gameThread.join(1000);

		assertFalse(gameThread.isAlive());
		assertTrue(game.getPlayers().values().stream().noneMatch(player -> player.getState() == PlayerState.PLAYING));
		observer.gameDestroyed(game);
		game.close();
	}

	@Test
	void aDoubleClickReleasesTheWaitOnce() throws Exception {
		Game<?, ?, ?, ?> game = humanAgainstRobot();
		// Built directly, without the observer, to reach its semaphore.
		C4BoardView view = new C4BoardView((IC4Game) game);
		IC4State state = (IC4State) game.getState();
		// waitForEvent blocks, so it runs on a pool thread while this thread posts clicks.
		CompletableFuture<C4BoardEvent> event = CompletableFuture
				.supplyAsync(() -> new C4BoardEventProviderImpl(view).waitForEvent(state.getCurrentPlayer(), state));
		while (!event.isDone()) {
			Platform.runLater(() -> ((GridPane) view.getNode()).getChildren().stream().filter(field -> field.getOnMouseClicked() != null)
					.findFirst().ifPresent(field -> {
						// Both clicks run in one FX task, before the waiting thread can react to
						// the first.
						click(field);
						click(field);
					}));
			Thread.sleep(50);
		}
		// Waiting for an empty FX task ensures every queued click has run before the permits are
		// read.
		CountDownLatch cleanedUp = new CountDownLatch(1);
		Platform.runLater(cleanedUp::countDown);
		assertTrue(cleanedUp.await(10, TimeUnit.SECONDS));
		// The second click must not leave a permit that a later wait would take.
		assertEquals(0, view.getUserInputSemaphore().availablePermits());
		game.close();
	}

	private static void click(Node field) {
		// Builds a single primary-button click at point (0, 0) and fires it straight at the node.
		field.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1, false, false, false,
				false, true, false, false, true, false, false, null));
	}
}
