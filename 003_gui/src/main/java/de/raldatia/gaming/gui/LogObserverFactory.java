/*
 * Supplies observers that turn each game event into one INFO line of the System.Logger, prefixed
 * with the game id. Every callback passes a function that records its event on a fresh
 * EventListCreator. log applies that function, takes the resulting text, strips leading and
 * trailing whitespace and writes it. No text is kept between calls, and each observer is a new
 * anonymous instance with no state of its own.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.ObserverFactory;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.core.domain.util.EventListCreator;

import java.lang.System.Logger.Level;
import java.util.Optional;
import java.util.Set;
import java.util.function.UnaryOperator;

/**
 * Creates observers that log one line per game event, in the texts of {@link EventListCreator}.
 */
public final class LogObserverFactory implements ObserverFactory {

  /**
   * The logger is named after this class, so logging configuration can select it by that name.
   */
  private static final System.Logger LOGGER = System.getLogger(LogObserverFactory.class.getName());

  @Override
  public Observer createObserver() {
    return new Observer() {

      // Taking a function lets each callback call the creator method of the same name. A new
      // creator per call means one event per line.
      private void log(final Game<?, ?, ?, ?> game, final UnaryOperator<EventListCreator> event) {
        // The message uses MessageFormat placeholders: {0} takes the game id and {1} the event
        // text, so a game with id 1 logs "Game 1: " followed by that text.
        LOGGER.log(Level.INFO, "Game {0}: {1}", game.getId(), event.apply(new EventListCreator()).getResult().strip());
      }

      @Override
      public void started(final Game<?, ?, ?, ?> game, final State<?, ?> state) {
        log(game, events -> events.started(state));
      }

      @Override
      public void nextPlayersComputed(final Game<?, ?, ?, ?> game, final State<?, ?> state,
          final Set<? extends Player<?>> nextPlayers) {
        log(game, events -> events.nextPlayersComputed(state, nextPlayers));
      }

      @Override
      public void illegalPlayerRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player) {
        log(game, events -> events.illegalPlayerRejected(state, player));
      }

      @Override
      public void legalMoveApplied(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
          final Move<?, ?> move) {
        log(game, events -> events.legalMoveApplied(state, player, move));
      }

      // An absent move is passed on unchanged, together with the reason, for the event text to
      // handle.
      @Override
      public void illegalMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
          final Optional<Move<?, ?>> move, final String reason) {
        log(game, events -> events.illegalMoveRejected(state, player, move, reason));
      }

      @Override
      public void overdueMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player,
          final Optional<Move<?, ?>> chosenMove) {
        log(game, events -> events.overdueMoveRejected(state, player, chosenMove));
      }

      @Override
      public void playerResigned(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> player) {
        log(game, events -> events.playerResigned(state, player));
      }

      @Override
      public void playerOvertaken(final Game<?, ?, ?, ?> game, final State<?, ?> state, final Player<?> overtakenPlayer,
          final Player<?> overtakingPlayer) {
        // Both players are passed on in the order overtaken, then overtaking, matching the
        // callback's parameters.
        log(game, events -> events.playerOvertaken(state, overtakenPlayer, overtakingPlayer));
      }

      @Override
      public void finished(final Game<?, ?, ?, ?> game, final State<?, ?> state) {
        log(game, events -> events.finished(state));
      }
    };
  }
}
