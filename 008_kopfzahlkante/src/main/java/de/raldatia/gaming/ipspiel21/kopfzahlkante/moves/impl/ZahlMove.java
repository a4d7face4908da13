package de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;

/**
 * Represents a move denoting that the player is saying 'Zahl'.
 */
public class ZahlMove extends AbstractKopfzahlkanteMove
{
    /**
     * Property indicating that the player is saying 'Zahl'.
     */
    private final SaidMove saidMove;


    /**
     * Default constructor.
     */
    public ZahlMove()
    {
        // The superclass constructor does no work, so this call only keeps the construction order
        // explicit.
        super();

        // Fixed at construction; every ZahlMove always reports and applies ZAHL, so instances
        // carry no other state.
        this.saidMove = SaidMove.ZAHL;
    }


    /**
     * @see de.raldatia.gaming.core.domain.GameMove#applyTo(GameState, Player)
     */
    @Override
    public void applyTo(final KopfzahlkanteState state,
                        final KopfzahlkantePlayer player) throws GameException
    {
        // Records the answer for this player in the state; any GameException raised there
        // propagates to the caller unchanged.
        state.setAnswer(player, this.saidMove);
    }


    /**
     * @see AbstractKopfzahlkanteMove#getSaidMove()
     */
    @Override
    public SaidMove getSaidMove()
    {
        // Returns the same constant that applyTo records, so the two always agree.
        return this.saidMove;
    }
}
