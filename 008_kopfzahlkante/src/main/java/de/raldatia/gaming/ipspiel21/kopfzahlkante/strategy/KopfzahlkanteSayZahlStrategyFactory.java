package de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

/**
 * Default factory for implementations of the {@link KopfzahlkanteStrategy} interface
 * that creates an AI always saying 'Zahl' as the player's next move - see
 * {@link KopfzahlkanteSayZahlStrategy}.
 */
public final class KopfzahlkanteSayZahlStrategyFactory implements KopfzahlkanteStrategyFactory
{
    /**
     * @see KopfzahlkanteStrategyFactory#create(KopfzahlkanteMoveFactory)
     */
    @Override
    public KopfzahlkanteStrategy create(final KopfzahlkanteMoveFactory moveFactory)
    {
        // The constructor is package-private, so outside code obtains this strategy only through
        // this factory; the move factory is passed through as given, without a null check.
        return new KopfzahlkanteSayZahlStrategy(moveFactory);
    }
}
