/*
 * Creates a new DemoSayNoStrategy on each call and hands it the given move factory, from which
 * that strategy draws its no moves.
 */
package de.raldatia.gaming.ipspiel21.demo.strategy;

import de.raldatia.gaming.ipspiel21.demo.domain.DemoStrategy;
import de.raldatia.gaming.ipspiel21.demo.domain.factory.DemoStrategyFactory;
import de.raldatia.gaming.ipspiel21.demo.moves.factory.DemoMoveFactory;

/**
 * A factory providing instances of {@link DemoSayNoStrategy}.
 */
public final class DemoSayNoStrategyFactory implements DemoStrategyFactory {

  @Override
  public DemoStrategy create(final DemoMoveFactory moveFactory) {
    return new DemoSayNoStrategy(moveFactory);
  }

}
