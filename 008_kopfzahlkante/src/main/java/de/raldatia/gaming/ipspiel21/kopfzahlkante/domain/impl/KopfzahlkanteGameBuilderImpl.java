/*
 * Collects the pieces of one Kopfzahlkante game and assembles them into a game object. Callers add
 * two player builders with their strategies, in order, and may change the time limit and the
 * observer factory provider. build then creates the initial state from both player builders, maps
 * each player's name to its strategy and hands everything to the game implementation, together
 * with a move check that is true only for AbstractKopfzahlkanteMove instances.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteGame;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteGameBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkantePlayerBuilder;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.domain.KopfzahlkanteStrategy;
import de.raldatia.gaming.ipspiel21.kopfzahlkante.moves.impl.AbstractKopfzahlkanteMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class KopfzahlkanteGameBuilderImpl implements KopfzahlkanteGameBuilder {
  private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
  private Optional<KopfzahlkantePlayerBuilder> firstPlayer = Optional.empty();
  private Optional<KopfzahlkanteStrategy> firstPlayerStrategy = Optional.empty();
  private Optional<KopfzahlkantePlayerBuilder> secondPlayer = Optional.empty();
  private Optional<KopfzahlkanteStrategy> secondPlayerStrategy = Optional.empty();
  /**
   * Same default of 5 seconds as the one offered in the factory's first input step.
   */
  private int maxComputationTimePerMove = 5;

  @Override
  public KopfzahlkantePlayerBuilder createPlayerBuilder() {
    return new KopfzahlkantePlayerBuilderImpl();
  }

  @Override
  public KopfzahlkanteGameBuilder addPlayerBuilder(KopfzahlkantePlayerBuilder playerBuilder,
                                             KopfzahlkanteStrategy strategy) throws GameException {
    Objects.requireNonNull(playerBuilder);

    // Slots fill in call order: the first call sets player 1 and the second sets player 2, while a
    // third call throws GameException and leaves both slots as they are.
    if (firstPlayer.isEmpty()) {
      this.firstPlayer = Optional.of(playerBuilder);
      this.firstPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
    } else if (secondPlayer.isEmpty()) {
      this.secondPlayer = Optional.of(playerBuilder);
      this.secondPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
    } else {
      throw new GameException(String.format("More than two players are not allowed."));
    }

    return this;
  }

  @Override
  public KopfzahlkanteGameBuilder changeMaximumComputationTimePerMove(int maxComputationTimePerMove) {
    this.maxComputationTimePerMove = maxComputationTimePerMove;
    return this;
  }

  @Override
  public KopfzahlkanteGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider) {
    this.observerFactoryProvider = observerFactoryProvider;
    return this;
  }

  @Override
  public KopfzahlkanteGame build(int id) throws GameException, InterruptedException {
    // Both slots must be filled; with fewer than two added players a GameException is thrown and
    // no state is created.
    if (firstPlayer.isPresent()
            && secondPlayer.isPresent()) {
      // Both players exist

      final KopfzahlkanteStateImpl initialState = new KopfzahlkanteStateImpl(firstPlayer.get(), secondPlayer.get());
      // Keys are the names reported by the state's players, so strategies are looked up by player
      // name; insertion order puts player 1 first.
      final Map<String, KopfzahlkanteStrategy> strategies = new LinkedHashMap<>();
      strategies.put(initialState.getFirstPlayer().getName(), firstPlayerStrategy.orElseThrow());
      strategies.put(initialState.getSecondPlayer().getName(), secondPlayerStrategy.orElseThrow());

      // The method reference, passed as the move check, is true only for instances of
      // AbstractKopfzahlkanteMove.
      return new KopfzahlkanteGameImpl(id, initialState, strategies,
              maxComputationTimePerMove,
              AbstractKopfzahlkanteMove.class::isInstance,
              observerFactoryProvider);
    } else {
      throw new GameException("A Kopfzahlkante game needs two players.");
    }
  }
}
