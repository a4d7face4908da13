/*
 * Records a game's events in a file by forwarding each observer callback, minus the game argument,
 * to an EventListCreator that builds up the event list in memory. The finished callback also keeps
 * a text snapshot of the final state. Nothing is written until close, which writes the collected
 * events and then, if present, that snapshot. Main creates one observer per recorded game, adds it
 * to the game before running it, and closes it in a finally block once the game is done.
 */
package de.raldatia.gaming.contest;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.core.domain.util.EventListCreator;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Optional;
import java.util.Set;

/**
 * This class implements an observer that records a game's events in a file.
 */
public final class RecordingObserver implements Observer, AutoCloseable
{
    private final File gameEventFile;
    private final EventListCreator eventListCreator;
    /**
     * Stays null until finished is called, so close can tell whether the game reached its end; a
     * game that stops early with an exception yields a file with events only.
     */
    private String finalState;

    /**
     * Creates a recording observer.
     *
     * @param gameEventFile The file where to write the game events.
     */
    public RecordingObserver(final File gameEventFile)
    {
        this.gameEventFile = gameEventFile;
        // Each observer owns its own creator, so the events of different games are never mixed in
        // one file.
        this.eventListCreator = new EventListCreator();
    }

    @Override
    public void started(final Game<?, ?, ?, ?> game, final State<?, ?> gameState)
    {
        this.eventListCreator.started(gameState);
    }

    @Override
    public void nextPlayersComputed(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Set<? extends Player<?>> nextPlayers)
    {
        this.eventListCreator.nextPlayersComputed(gameState, nextPlayers);
    }

    @Override
    public void illegalPlayerRejected(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> player)
    {
        this.eventListCreator.illegalPlayerRejected(gameState, player);
    }

    @Override
    public void legalMoveApplied(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> movingPlayer, final Move<?, ?> chosenMove)
    {
        this.eventListCreator.legalMoveApplied(gameState, movingPlayer, chosenMove);
    }

    @Override
    public void illegalMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> movingPlayer, final Optional<Move<?, ?>> chosenMove,
                                    final String rejectReason)
    {
        this.eventListCreator.illegalMoveRejected(gameState, movingPlayer, chosenMove, rejectReason);
    }

    @Override
    public void overdueMoveRejected(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> movingPlayer, final Optional<Move<?, ?>> chosenMove)
    {
        this.eventListCreator.overdueMoveRejected(gameState, movingPlayer, chosenMove);
    }

    @Override
    public void playerResigned(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> resignedPlayer)
    {
        this.eventListCreator.playerResigned(gameState, resignedPlayer);
    }

    @Override
    public void playerOvertaken(final Game<?, ?, ?, ?> game, final State<?, ?> gameState, final Player<?> overtakenPlayer, final Player<?> overtakingPlayer)
    {
        this.eventListCreator.playerOvertaken(gameState, overtakenPlayer, overtakingPlayer);
    }

    @Override
    public void finished(final Game<?, ?, ?, ?> game, final State<?, ?> gameState)
    {
        this.eventListCreator.finished(gameState);

        // Stored as text when the game finishes and written only on close; a second finished call
        // would replace the earlier snapshot.
        this.finalState = "FINAL GAME STATE\n" +
                "================\n" +
                gameState.toString() +
                '\n';
    }

    /**
     * Writes the recorded events and, if the game has finished, the final game state to the game event file.
     *
     * @throws IOException if the game event file cannot be written
     */
    @Override
    public void close() throws IOException
    {
        // Opening a PrintStream on a File creates the file or truncates an existing one, and
        // throws FileNotFoundException if it cannot be opened, for example when its directory is
        // missing. Main therefore creates the contest directory before it creates this observer.
        try (final PrintStream out = new PrintStream(this.gameEventFile))
        {
            // The event list always comes first, followed by the final state block if there is
            // one.
            out.println(this.eventListCreator.getResult());

            if (this.finalState != null)
            {
                out.println(this.finalState);
            }
        }
    }
}
