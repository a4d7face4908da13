package de.raldatia.gaming.ipspiel24.ssp.domain.factory;

import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.moves.factory.SspMoveFactory;

/**
 * Functional interface of the factory that creates new Ssp strategy objects
 */
@FunctionalInterface
public interface SspStrategyFactory {

    /**
     * Creates a new Ssp strategy
     * 
     * @param moveFactory the factory to create new moves for that Ssp strategy
     * @return the created strategy
     */
    SspStrategy create(SspMoveFactory moveFactory);
}
