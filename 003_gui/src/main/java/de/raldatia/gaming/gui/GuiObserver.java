/*
 * Callbacks GameRunner invokes from its game thread: creation, optionally returning a display
 * node, then pause, resume and destruction.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.domain.Game;

import java.util.Optional;

import javafx.scene.Node;

public interface GuiObserver {

  Optional<Node> gameCreated(Game<?, ?, ?, ?> game);

  void gamePaused(Game<?, ?, ?, ?> game);

  void gameResumed(Game<?, ?, ?, ?> game);

  void gameDestroyed(Game<?, ?, ?, ?> game);
}
