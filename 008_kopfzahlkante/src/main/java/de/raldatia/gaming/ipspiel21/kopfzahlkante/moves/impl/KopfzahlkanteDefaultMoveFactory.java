package de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

/**
 * Default implementation of the {@link KopfzahlkanteMoveFactory}
 * interface suitable for creating moves suitable for the Kopfzahlkante
 * game and its variants.
 */
public final class KopfzahlkanteDefaultMoveFactory implements KopfzahlkanteMoveFactory
{
    /**
     * @see KopfzahlkanteMoveFactory#createZahlMove()
     */
    @Override
    public KopfzahlkanteMove createZahlMove()
    {
        // Each call returns a fresh instance; since the move holds only a constant, callers must
        // not rely on identity to compare moves.
        return new ZahlMove();
    }


    /**
     * @see KopfzahlkanteMoveFactory#createKopfMove()
     */
    @Override
    public KopfzahlkanteMove createKopfMove()
    {
        // A new KopfMove per call, with the same identity caveat as above.
        return new KopfMove();
    }


    /**
     * @see KopfzahlkanteMoveFactory#createKanteMove()
     */
    @Override
    public KopfzahlkanteMove createKanteMove()
    {
        // A new KanteMove per call, with the same identity caveat as above.
        return new KanteMove();
    }
}
