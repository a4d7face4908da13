/*
 * Kopfzahlkante-specific game builder that creates player builders, pairs each with a strategy,
 * changes the observer factory provider and narrows build to return a typed Kopfzahlkante game for
 * a given id.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

public interface KopfzahlkanteGameBuilder extends GameBuilder {
  KopfzahlkantePlayerBuilder createPlayerBuilder();

  KopfzahlkanteGameBuilder addPlayerBuilder(KopfzahlkantePlayerBuilder playerBuilder,
                                            KopfzahlkanteStrategy strategy) throws GameException;

  KopfzahlkanteGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

  @Override
  KopfzahlkanteGame build(int id) throws GameException, InterruptedException;
}
