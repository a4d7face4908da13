/*
 * Supplies new TicTacToeRandomMoveStrategy instances, each built around the move factory the
 * caller passes in.
 */
package de.raldatia.gaming.ipspiel23.tictactoe.strategy.random;

import de.raldatia.gaming.ipspiel23.tictactoe.core.domain.TicTacToeStrategy;
import de.raldatia.gaming.ipspiel23.tictactoe.core.domain.factory.TicTacToeStrategyFactory;
import de.raldatia.gaming.ipspiel23.tictactoe.core.moves.factory.TicTacToeMoveFactory;

public final class TicTacToeRandomMoveStrategyFactory implements TicTacToeStrategyFactory {

  @Override
  public TicTacToeStrategy create(TicTacToeMoveFactory moveFactory) {
    // A fresh strategy is created on every call, so separate games or players never share one
    // instance.
    return new TicTacToeRandomMoveStrategy(moveFactory);
  }
}
