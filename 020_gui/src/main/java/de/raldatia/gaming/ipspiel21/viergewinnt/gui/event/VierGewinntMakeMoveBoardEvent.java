package de.raldatia.gaming.ipspiel21.viergewinnt.gui.event;

import de.raldatia.gaming.ipspiel21.viergewinnt.core.domain.VierGewinntPosition;

/**
 * Asks to place a piece at the clicked field position.
 */
public final class VierGewinntMakeMoveBoardEvent implements VierGewinntBoardEvent {
  private final VierGewinntPosition fieldPosition;

  public VierGewinntMakeMoveBoardEvent(VierGewinntPosition fieldPosition) {
    this.fieldPosition = fieldPosition;
  }

  public VierGewinntPosition getFieldPosition() {
    return fieldPosition;
  }

  @Override
  public void accept(VierGewinntBoardEventVisitor visitor) {
    visitor.handleMakeMove(this);
  }
}
