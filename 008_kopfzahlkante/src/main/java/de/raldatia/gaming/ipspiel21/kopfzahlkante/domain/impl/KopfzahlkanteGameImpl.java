/*
 * Ties the Kopfzahlkante state, strategies, move checker and observers into a DefaultGame, which
 * drives the play. This class only adds the fallback move and a text form. Whenever a random move
 * is requested, whatever the player or state, it returns a new Kopf move from the default move
 * factory, so the result is never empty.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteGame;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteMoveChecker;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayer;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteState;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.KopfzahlkanteMove;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl.KopfzahlkanteDefaultMoveFactory;

import java.util.Map;
import java.util.Optional;

/**
 * Kopfzahlkante game built on DefaultGame, with saying Kopf as its fallback move.
 */
final class KopfzahlkanteGameImpl extends DefaultGame<KopfzahlkantePlayer, KopfzahlkanteState, KopfzahlkanteMove, KopfzahlkanteStrategy>
    implements KopfzahlkanteGame {

  KopfzahlkanteGameImpl(final int id, final KopfzahlkanteState initialState,
                        final Map<String, KopfzahlkanteStrategy> strategies, final long maxComputationTimePerMove,
                        final KopfzahlkanteMoveChecker moveChecker, final ObserverFactoryProvider observerFactoryProvider)
      throws IllegalArgumentException, InterruptedException {
    // Every argument goes unchanged to DefaultGame; the declared exceptions can only come from
    // that constructor.
    super(id, initialState, strategies, maxComputationTimePerMove, moveChecker, observerFactoryProvider);
  }

  @Override
  public Optional<KopfzahlkanteMove> chooseRandomMove(final KopfzahlkantePlayer player, final KopfzahlkanteState state) {
    return Optional.of(new KopfzahlkanteDefaultMoveFactory().createKopfMove());
  }

  @Override
  public String toString() {
    // gameToString supplies the DefaultGame part, giving for example "KopfzahlkanteGame[id=4,
    // ...]" with that part in place of the dots.
    return String.format("KopfzahlkanteGame[id=%d, %s]", getId(), gameToString());
  }
}
