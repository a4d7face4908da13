/*
 * An event from the board, handled by double dispatch through a visitor.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.event;

public interface C4BoardEvent {
  void accept(C4BoardEventVisitor visitor);
}
