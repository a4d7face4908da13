package de.raldatia.gaming.ipspiel21.kopfzahlkante.strategy;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory.KopfzahlkanteStrategyFactory;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

/**
 * Default factory for implementations of the {@link KopfzahlkanteStrategy} interface
 * that returns an AI randomly choosing between the
 * available moves - see
 * {@link KopfzahlkanteRandomMoveStrategy}.
 */
public class KopfzahlkanteRandomMoveStrategyFactory implements KopfzahlkanteStrategyFactory
{
    /**
     * @see KopfzahlkanteStrategyFactory#create(KopfzahlkanteMoveFactory)
     */
    @Override
    public KopfzahlkanteStrategy create(KopfzahlkanteMoveFactory moveFactory)
    {
        // The constructor is package-private, so this factory is the way code outside the package
        // obtains the strategy; the move factory is passed through without a null check.
        return new KopfzahlkanteRandomMoveStrategy(moveFactory);
    }
}
