/*
 * Creates one strategy from a move factory; the builder factory calls it once per registered
 * factory.
 */
package de.raldatia.gaming.ipspiel21.freizeit.domain.factory;

import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitStrategy;
import de.raldatia.gaming.ipspiel21.freizeit.moves.factory.FreizeitMoveFactory;

@FunctionalInterface
public interface FreizeitStrategyFactory {
	
	FreizeitStrategy create(FreizeitMoveFactory moveFactory);
	
}
