/*
 * Collects up to two players with their strategies, a time limit and an observer provider, and
 * turns them into a DefaultGame. addPlayer fills the first slot and then the second, so call order
 * decides which player is the first player; build throws a GameException until both slots are
 * filled.
 */
package de.raldatia.gaming.ipspiel24.ssp.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspGameBuilder;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayer;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspPlayerBuilder;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspState;
import de.raldatia.gaming.ipspiel24.ssp.domain.SspStrategy;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;
import de.raldatia.gaming.ipspiel24.ssp.moves.impl.AbstractSspMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class SspGameBuilderImpl implements SspGameBuilder {

    private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();

    /**
     * Each player slot is paired with the strategy slot below it, and addPlayer sets the two
     * together.
     */
    private Optional<SspPlayer> firstPlayer = Optional.empty();
    private Optional<SspStrategy> firstPlayerStrategy = Optional.empty();
    private Optional<SspPlayer> secondPlayer = Optional.empty();
    private Optional<SspStrategy> secondPlayerStrategy = Optional.empty();
    /**
     * In seconds; build uses this value unless it is changed first. No range check happens here.
     */
    private int maxComputationTimePerMove = 5;

    @Override
    public SspPlayerBuilder createPlayerBuilder() {
        return new SspPlayerBuilderImpl();
    }

    /**
     * A null player or strategy raises NullPointerException; a third call throws GameException and
     * leaves both filled slots unchanged.
     */
    @Override
    public SspGameBuilder addPlayer(final SspPlayer player, final SspStrategy strategy) throws GameException {
        if (firstPlayer.isEmpty()) {
            firstPlayer = Optional.of(Objects.requireNonNull(player, "player"));
            firstPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "firstPlayerStrategy"));
        } else if (secondPlayer.isEmpty()) {
            secondPlayer = Optional.of(Objects.requireNonNull(player, "player"));
            secondPlayerStrategy = Optional.of(Objects.requireNonNull(strategy, "secondPlayerStrategy"));
        } else {
            throw new GameException("More than two players are now allowed.");
        }
        return this;
    }

    @Override
    public SspGameBuilder changeMaximumComputationTimePerMove(final int newMaxComputationTimePerMove) {
        maxComputationTimePerMove = newMaxComputationTimePerMove;
        return this;
    }

    @Override
    public SspGameBuilder changeObserverFactoryProvider(final ObserverFactoryProvider newObserverFactoryProvider) {
        observerFactoryProvider = newObserverFactoryProvider;
        return this;
    }

    /**
     * Strategies are keyed by player name, so two players with the same name leave a single entry
     * holding the second player's strategy. The game accepts any move that is an AbstractSspMove
     * and uses SspMoveGeneratorImpl as its generator.
     */
    @Override
    public Game<SspPlayer, SspState, SspMove, SspStrategy> build(final int id) throws GameException, InterruptedException {
        if (firstPlayer.isPresent() && secondPlayer.isPresent()) {
            final SspState initialState = new SspStateImpl(firstPlayer.get(), secondPlayer.get());
            final Map<String, SspStrategy> strategies = new LinkedHashMap<>();
            strategies.put(initialState.getFirstPlayer().getName(), firstPlayerStrategy.orElseThrow());
            strategies.put(initialState.getSecondPlayer().getName(), secondPlayerStrategy.orElseThrow());
            return new DefaultGame<SspPlayer, SspState, SspMove, SspStrategy>(id, initialState, strategies, maxComputationTimePerMove, AbstractSspMove.class::isInstance, new SspMoveGeneratorImpl(), observerFactoryProvider);
        } else {
            throw new GameException("A Ssp game needs two players.");
        }
    }
}
