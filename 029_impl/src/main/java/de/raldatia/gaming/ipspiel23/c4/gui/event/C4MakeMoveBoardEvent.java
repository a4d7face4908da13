/*
 * Carries the position of the field a player chose, and on accept passes itself to the visitor's
 * move handler.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.event;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Position;

public final class C4MakeMoveBoardEvent implements C4BoardEvent {
  private final IC4Position fieldPosition;

  public C4MakeMoveBoardEvent(IC4Position fieldPosition) {
    this.fieldPosition = fieldPosition;
  }

  public IC4Position getFieldPosition() {
    return fieldPosition;
  }

  @Override
  public void accept(C4BoardEventVisitor visitor) {
    visitor.handleMakeMove(this);
  }
}
