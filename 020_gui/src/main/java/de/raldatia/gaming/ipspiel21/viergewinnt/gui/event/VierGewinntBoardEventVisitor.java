package de.raldatia.gaming.ipspiel21.viergewinnt.gui.event;

/**
 * Has one handler per kind of board event.
 */
public interface VierGewinntBoardEventVisitor {
  void handleMakeMove(VierGewinntMakeMoveBoardEvent makeMove);
}
