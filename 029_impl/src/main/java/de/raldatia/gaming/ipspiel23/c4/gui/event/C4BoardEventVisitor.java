/*
 * Has one handler per kind of board event; here only making a move.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.event;

public interface C4BoardEventVisitor {
  void handleMakeMove(C4MakeMoveBoardEvent makeMove);
}
