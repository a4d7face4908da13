package de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

/**
 * Default factory for implementations of the {@link KopfzahlkanteStrategy} interface
 * that creates an AI always saying 'Kante' - see
 * {@link KopfzahlkanteSayKanteStrategy}.
 */
public final class KopfzahlkanteSayKanteStrategyFactory implements KopfzahlkanteStrategyFactory
{
    /**
     * @see KopfzahlkanteStrategyFactory#create(KopfzahlkanteMoveFactory)
     */
    @Override
    public KopfzahlkanteStrategy create(final KopfzahlkanteMoveFactory moveFactory)
    {
        // The constructor is package-private, so outside code obtains this strategy only through
        // this factory; the move factory is passed through without a null check.
        return new KopfzahlkanteSayKanteStrategy(moveFactory);
    }
}
