/*
 * Keeps one C4BoardView per C4 game, keyed by game id. It creates the view when a game is created,
 * forwards pause and resume to it, and removes and destroys it when the game is destroyed; games
 * of other types are ignored. The first instance constructed is also recorded statically, so
 * getEventProvider can reach its board views from code that only knows a game id.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.gui.GuiObserver;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Game;
import de.raldatia.gaming.ipspiel23.c4.gui.C4BoardEventProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javafx.scene.Node;

public class C4GuiObserverImpl implements GuiObserver {

    /**
     * Holds only the first constructed observer; the weak reference does not keep it alive, and
     * once it is collected every lookup returns empty.
     */
    private static final AtomicReference<WeakReference<C4GuiObserverImpl>> INSTANCE = new AtomicReference<>();

    private final Map<Integer, C4BoardView> boardViews;

    C4GuiObserverImpl() {
        // compareAndSet succeeds only while nothing is stored, so later instances never replace
        // the first, even after it has been collected.
        INSTANCE.compareAndSet(null, new WeakReference<>(this));
        this.boardViews = new LinkedHashMap<>();
    }

    static Optional<C4BoardEventProvider> getEventProvider(final int gameId) {
        // Empty when no observer has been created or it was garbage-collected; otherwise a new
        // provider wrapping the board view is built on each call.
        final C4GuiObserverImpl instance = Optional.ofNullable(INSTANCE.get()).map(Reference::get).orElse(null);
        if (instance == null) {
            return Optional.empty();
        } else {
            final C4BoardView boardView = instance.boardViews.get(gameId);
            return boardView == null ? Optional.empty() : Optional.of(new C4BoardEventProviderImpl(boardView));
        }
    }

    @Override
    public Optional<Node> gameCreated(final Game<?, ?, ?, ?> game) {
        if (game instanceof IC4Game) {
            final C4BoardView boardView = new C4BoardView((IC4Game) game);
            // A second game with the same id replaces the earlier view in the map.
            this.boardViews.put(game.getId(), boardView);
            return Optional.of(boardView.getNode());
        } else {
            return Optional.empty();
        }
    }

    @Override
    public void gamePaused(final Game<?, ?, ?, ?> game) {
        if (game instanceof IC4Game) {
            final C4BoardView boardView = this.boardViews.get(game.getId());
            if (boardView != null) {
                boardView.gamePaused((IC4Game) game);
            }
        }
    }

    @Override
    public void gameResumed(final Game<?, ?, ?, ?> game) {
        if (game instanceof IC4Game) {
            final C4BoardView boardView = this.boardViews.get(game.getId());
            if (boardView != null) {
                boardView.gameResumed((IC4Game) game);
            }
        }
    }

    @Override
    public void gameDestroyed(final Game<?, ?, ?, ?> game) {
        if (game instanceof IC4Game) {
            // The view is removed before destroy, so later lookups for this id return empty.
            final C4BoardView boardView = this.boardViews.remove(game.getId());
            if (boardView != null) {
                boardView.destroy((IC4Game) game);
            }
        }
    }
}
