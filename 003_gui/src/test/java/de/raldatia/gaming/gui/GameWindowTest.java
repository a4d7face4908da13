/*
 * Exercises the GUI on a live JavaFX toolkit: the input dialog's validation, the GameRunner's
 * pause, continue and abort cycle, and a button with an unknown icon. The toolkit is started once
 * for the class. onFxThread runs code on the FX thread and waits up to ten seconds for its value
 * or exception, since controls must be touched there. The dialog is opened in runLater and found
 * by polling the open windows, because its data future completes only once a valid answer is
 * accepted.
 */
package de.raldatia.gaming.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.gui.util.FXUtil;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The parts of the game window, on a display such as xvfb gives.
 */
class GameWindowTest {

	/**
	 * Platform.startup throws IllegalStateException if the toolkit already runs, for example after
	 * another test class, and then the latch is released directly. Implicit exit is turned off so
	 * that closing the last dialog does not shut down the toolkit for later tests.
	 */
	@BeforeAll
	static void startToolkit() throws InterruptedException {
		CountDownLatch started = new CountDownLatch(1);
		try {
			Platform.startup(started::countDown);
		} catch (IllegalStateException alreadyStarted) {
			started.countDown();
		}
		Platform.setImplicitExit(false);
		assertTrue(started.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Blocks the test thread for at most ten seconds. An exception from the action comes back out
	 * of get wrapped in an ExecutionException.
	 */
	private static <T> T onFxThread(java.util.concurrent.Callable<T> action) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(action.call());
			} catch (Exception e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(10, TimeUnit.SECONDS);
	}

	@Test
	void theDialogRefusesAnInvalidEntryAndReturnsAValidOne() throws Exception {
		CompletableFuture<Map<String, Object>> data = new CompletableFuture<>();
		// requestData runs on the FX thread inside runLater, so the test thread stays free to find
		// and fill the dialog.
		Platform.runLater(() -> {
			try {
				data.complete(new InteractiveDialogInputProvider(null)
						.needInteger("games", "Number of games", Optional.empty(), new MinValueValidator(1))
						.requestData("Settings"));
			} catch (Exception e) {
				data.completeExceptionally(e);
			}
		});
		DialogPane pane = null;
		// Polls every 50 ms, up to 100 times (about five seconds), for a window whose root is a
		// DialogPane; pane stays null if none appears.
		for (int attempt = 0; pane == null && attempt < 100; attempt++) {
			Thread.sleep(50);
			pane = onFxThread(() -> Window.getWindows().stream().map(window -> window.getScene().getRoot())
					.filter(DialogPane.class::isInstance).map(DialogPane.class::cast).findFirst().orElse(null));
		}
		// A final copy is needed because the lambdas below cannot use the reassigned variable.
		DialogPane dialog = pane;
		// Relies on the dialog's content being a GridPane that holds the entry field.
		TextField field = onFxThread(() -> (TextField) ((GridPane) dialog.getContent()).getChildren().stream()
				.filter(TextField.class::isInstance).findFirst().orElseThrow());
		Button ok = onFxThread(() -> (Button) dialog.lookupButton(ButtonType.OK));

		// 0 is below the validator's minimum of 1, so pressing OK must leave the dialog open and
		// the future incomplete.
		onFxThread(() -> {
			field.setText("0");
			ok.fire();
			return null;
		});
		assertFalse(data.isDone());
		onFxThread(() -> {
			field.setText("3");
			ok.fire();
			return null;
		});
		// The accepted text comes back as the Integer 3 under the key games.
		assertEquals(Map.of("games", 3), data.get(10, TimeUnit.SECONDS));
	}

	@Test
	void theRunnerStartsPausedContinuesPausesAndAborts() throws Exception {
		AtomicInteger moves = new AtomicInteger();
		CountDownLatch waitingForMove = new CountDownLatch(2);
		CountDownLatch aborted = new CountDownLatch(1);
		List<String> calls = new CopyOnWriteArrayList<>();
		// A game whose second move waits until the game is aborted.
		Game<?, ?, ?, ?> game = (Game<?, ?, ?, ?>) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Game.class }, (proxy, method, arguments) -> {
					// Records every Game method called. makeMove counts the moves, and the second
					// one blocks until abortRequested releases the latch, after which isFinished
					// reports true.
					calls.add(method.getName());
					switch (method.getName()) {
					case "makeMove":
						moves.incrementAndGet();
						waitingForMove.countDown();
						if (moves.get() == 2) {
							aborted.await();
						}
						return null;
					case "abortRequested":
						aborted.countDown();
						return null;
					case "isFinished":
						return aborted.getCount() == 0;
					case "getId":
						return 1;
					default:
						return null;
					}
				});
		List<String> events = new CopyOnWriteArrayList<>();
		GuiObserver observer = (GuiObserver) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GuiObserver.class }, (proxy, method, arguments) -> {
					events.add(method.getName());
					// gameCreated must return an Optional, so the proxy answers with an empty one;
					// every other event is only recorded.
					return method.getName().equals("gameCreated") ? Optional.empty() : null;
				});
		GameRunner runner = onFxThread(() -> new GameRunner(List.of(observer), game, new GridPane()));

		// startGame is called from the test thread. Since the runner starts paused, after 300 ms
		// only gameCreated and gamePaused have been seen and no move has been made.
		runner.startGame();
		Thread.sleep(300);
		assertEquals(List.of("gameCreated", "gamePaused"), events);
		assertEquals(0, moves.get());

		onFxThread(() -> {
			runner.continueGame();
			return null;
		});
		// The first and second makeMove both count this latch down, so the wait ends once the
		// second move is blocked inside the game.
		assertTrue(waitingForMove.await(5, TimeUnit.SECONDS));
		onFxThread(() -> {
			runner.pauseGame();
			return null;
		});
		onFxThread(() -> {
			runner.abortGame();
			return null;
		});
		// The abort released the blocked move through abortRequested, and terminate waits here on
		// the test thread. Afterwards exactly two moves were made, the last event is gameDestroyed
		// and the game was closed.
		runner.terminate();
		assertEquals(2, moves.get());
		assertEquals("gameDestroyed", events.get(events.size() - 1));
		assertTrue(calls.contains("close"));
		// The property is read on the FX thread, like every other JavaFX access in these tests.
		assertTrue(onFxThread(() -> runner.finishedProperty().get()));
	}

	@Test
	void aButtonWhoseIconIsMissingShowsNoIcon() throws Exception {
		// An icon name without an image gives a button with no graphic rather than an error.
		Button button = onFxThread(() -> FXUtil.createButtonWithSVGImage(new FXUtil.ButtonDescriptor().text("Missing").icon("missing")));
		assertNull(onFxThread(button::getGraphic));
	}
}
