package de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;

/**
 * Implementers of this interface enable clients to create moves suitable for the Kopfzahlkante game.
 */
public interface KopfzahlkanteMoveFactory
{
    /**
     * Creates and returns a new move used to indicate
     * that the player is saying 'Zahl'.
     * @return the move used to indicate that the player is saying 'Zahl'
     */
    public KopfzahlkanteMove createZahlMove();


    /**
     * Creates and returns a new move used to indicate
     * that the player is saying 'Kopf'.
     * @return the move used to indicate that the player is saying 'Kopf'
     */
    public KopfzahlkanteMove createKopfMove();


    /**
     * Creates and returns a new move used to indicate
     * that the player is saying 'Kante'.
     * @return the move used to indicate that the player is saying 'Kante'
     */
    public KopfzahlkanteMove createKanteMove();
}
