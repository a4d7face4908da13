package de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.SaidMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;

/**
 * Abstract implementation of the {@link KopfzahlkanteMove} interface
 * providing common functionality, in particular the getter method for
 * the move's property.
 */
public abstract class AbstractKopfzahlkanteMove implements KopfzahlkanteMove
{
    /**
     * Default constructor.
     */
    protected AbstractKopfzahlkanteMove()
    {
        // properly initialize the object if needed
    }


    /**
     * Returns the move's property indicating what the player is saying.
     * @return the property indicating what the player is saying
     */
    public abstract SaidMove getSaidMove();
}
