/*
 * Creates one strategy from a move factory; as a functional interface it can be written as a
 * lambda.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.factory;

import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.factory.KopfzahlkanteMoveFactory;

@FunctionalInterface
public interface KopfzahlkanteStrategyFactory {
  KopfzahlkanteStrategy create(KopfzahlkanteMoveFactory moveFactory);
}
