package de.raldatia.gaming.ipspiel21.demo.moves.impl;

import de.raldatia.gaming.ipspiel21.demo.moves.DemoMove;

/**
 * Basic implementation of {@link DemoMove}.
 */
public abstract class AbstractDemoMove implements DemoMove {

  /**
   * Constructs a new instance of this class.
   */
  protected AbstractDemoMove() {
    // Nothing to do here...
  }

}
