package de.raldatia.gaming.gui;

/**
 * Creates the observers that show a game in the game window; registered as a service.
 */
public interface GuiObserverFactory {

  /**
   * Called once per factory when the window starts; the observer then serves every later game.
   */
  GuiObserver createObserver();
}
