package de.raldatia.gaming.ipspiel21.viergewinnt.gui.event;

/**
 * An input from the board, dispatched by visitor.
 */
public interface VierGewinntBoardEvent {
  void accept(VierGewinntBoardEventVisitor visitor);
}
