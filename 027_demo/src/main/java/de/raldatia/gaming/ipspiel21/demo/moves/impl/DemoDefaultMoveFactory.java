/*
 * Supplies moves for the demo game, returning a new DemoYesMove or DemoNoMove instance on every
 * call rather than reusing one object.
 */
package de.raldatia.gaming.ipspiel21.demo.moves.impl;

import de.raldatia.gaming.ipspiel21.demo.moves.DemoMove;
import de.raldatia.gaming.ipspiel21.demo.moves.factory.DemoMoveFactory;

/**
 * Default implementation of {@link DemoMoveFactory}.
 */
public final class DemoDefaultMoveFactory implements DemoMoveFactory {

  @Override
  public DemoMove createYesMove() {
    return new DemoYesMove();
  }

  @Override
  public DemoMove createNoMove() {
    return new DemoNoMove();
  }

}
