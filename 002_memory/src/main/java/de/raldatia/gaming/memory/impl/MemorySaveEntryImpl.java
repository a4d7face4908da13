/*
 * Immutable record of one remembered game: its outcome together with the last move stored for the
 * list's player and for the opponent before that outcome was pushed. Any field may be null, for
 * example when no move was remembered before the push.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.memory.SaveEntry;

import java.util.Optional;

/**
 * This class implements a single SaveEntry of interface type
 * SaveEntry<Optional<Double>, Move<?, ?>>.
 *
 */
public class MemorySaveEntryImpl implements SaveEntry<Optional<Double>, Move<?, ?>> {

  // VARIABLES //
  private Optional<Double> outcome = null;
  /**
   * Stays null when no move was stored for this list before the outcome was pushed.
   */
  private Move<?, ?> myMove = null;
  private Move<?, ?> opponentMove = null;



  // CONSTRUCTOR //

  /**
   * Constructor.
   *
   * @param outcome
   * @param myMove
   * @param opponentMove
   */
  public MemorySaveEntryImpl(final Optional<Double> outcome, final Move<?, ?> myMove, final Move<?, ?> opponentMove) {
    this.outcome = outcome;
    this.myMove = myMove;
    this.opponentMove = opponentMove;
  }

  @Override
  public Optional<Double> getOutcome() {
    return this.outcome;
  }

  @Override
  public Move<?, ?> getMyMove() {
    return this.myMove;
  }

  @Override
  public Move<?, ?> getOpponentMove() {
    return this.opponentMove;
  }

  @Override
  public String toString() {
    final StringBuilder result = new StringBuilder();
    // An outcome of 1.0 prints as "Outcome: Optional[1.0]", and an empty outcome prints as
    // "Outcome: Optional.empty".
    result.append("Outcome: ").append(this.outcome != null ? this.outcome.toString() : "null");
    result.append(", Move: ").append(this.myMove != null ? this.myMove.toString() : "null");
    // The closing period is added in both branches, so a missing opponent move prints as "OppMove:
    // null.".
    result.append(", OppMove: ").append(this.opponentMove != null ? this.opponentMove.toString() + "." : "null.");
    return result.toString();
  }
}
