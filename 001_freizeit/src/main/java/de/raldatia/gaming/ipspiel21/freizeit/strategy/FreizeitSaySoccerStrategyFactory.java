/*
 * Lets code outside the package obtain a FreizeitSaySoccerStrategy, whose constructor is
 * package-private, bound to the supplied move factory.
 */
package de.raldatia.gaming.ipspiel21.freizeit.strategy;

import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.domain.factory.FreizeitStrategyFactory;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

public final class FreizeitSaySoccerStrategyFactory implements FreizeitStrategyFactory
{

    @Override
    public FreizeitStrategy create(FreizeitMoveFactory moveFactory)
    {
        return new FreizeitSaySoccerStrategy(moveFactory);
    }

}
