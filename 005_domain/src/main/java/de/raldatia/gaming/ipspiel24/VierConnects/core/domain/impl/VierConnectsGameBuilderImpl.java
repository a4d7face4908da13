/*
 * Collects the two players with their strategies, the time limit per move, the board size and the
 * observer factory provider, then assembles a game from them. Each change method stores its
 * argument unchecked and returns the same builder, so calls can be chained. build only succeeds
 * after addPlayer has filled both the crosses slot and the noughts slot, in either order. It
 * creates an empty board and an initial state in which crosses moves first. It passes these to
 * DefaultGame with a name-to-strategy map, a move-type predicate and a random move generator.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain.impl;

import de.raldatia.gaming.core.domain.DefaultGame;
import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsGameBuilder;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayer;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsPlayerBuilder;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsState;
import de.raldatia.gaming.ipspiel24.VierConnects.core.domain.VierConnectsStrategy;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.VierConnectsMove;
import de.raldatia.gaming.ipspiel24.VierConnects.core.moves.impl.AbstractVierConnectsMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

final class VierConnectsGameBuilderImpl
        implements VierConnectsGameBuilder {

    /**
     * Used unless changeObserverFactoryProvider replaces it before build.
     */
    private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
    private Optional<VierConnectsPlayer> crossesPlayer = Optional.empty();
    private Optional<VierConnectsStrategy> crossesPlayerStrategy = Optional.empty();
    private Optional<VierConnectsPlayer> noughtsPlayer = Optional.empty();
    private Optional<VierConnectsStrategy> noughtsPlayerStrategy = Optional.empty();
    /**
     * Passed unchanged to DefaultGame as the limit per move; its unit is decided there.
     */
    private int maxComputationTimePerMove = 5;
    /**
     * The default board has 7 rows and 8 columns; changeBoardSize replaces both values together.
     */
    private int nrOfRows = 7;
    private int nrOfColumns = 8;

    @Override
    public VierConnectsPlayerBuilder createPlayerBuilder() {
        return new VierConnectsPlayerBuilderImpl();
    }

    @Override
    public VierConnectsGameBuilder addPlayer(final VierConnectsPlayer player,
                                             final VierConnectsStrategy strategy)
            throws GameException {
        // The player's mark decides which slot it fills, and each slot can be filled once. A
        // second crosses player, or a second noughts player, falls through to the exception.
        if (player.isUsingCrosses()
                && this.crossesPlayer.isEmpty()) {
            this.crossesPlayer = Optional.of(Objects.requireNonNull(player,
                    "player"));
            this.crossesPlayerStrategy = Optional.of(Objects.requireNonNull(strategy,
                    "crossesPlayerStrategy"));
        } else if (!player.isUsingCrosses()
                && this.noughtsPlayer.isEmpty()) {
            this.noughtsPlayer = Optional.of(Objects.requireNonNull(player,
                    "player"));
            this.noughtsPlayerStrategy = Optional.of(Objects.requireNonNull(strategy,
                    "noughtsPlayerStrategy"));
        } else {
            throw new GameException(String.format(
                    "Adding player %s is not allowed as a player using the same type of marks has already been added.",
                    player));
        }
        return this;
    }

    @Override
    public VierConnectsGameBuilder changeMaximumComputationTimePerMove(final int newMaxComputationTimePerMove) {
        this.maxComputationTimePerMove = newMaxComputationTimePerMove;
        return this;
    }

    @Override
    public VierConnectsGameBuilder changeBoardSize(final int newNrOfRows,
                                                   final int newNrOfColumns) {
        this.nrOfRows = newNrOfRows;
        this.nrOfColumns = newNrOfColumns;
        return this;
    }

    @Override
    public VierConnectsGameBuilder changeObserverFactoryProvider(final ObserverFactoryProvider newObserverFactoryProvider) {
        this.observerFactoryProvider = newObserverFactoryProvider;
        return this;
    }

    @Override
    public Game<VierConnectsPlayer, VierConnectsState, VierConnectsMove, VierConnectsStrategy> build(final int id)
            throws GameException, InterruptedException {
        // Both mark slots must be filled; otherwise control drops to the exception at the end of
        // the method.
        if ((this.crossesPlayer.isPresent())
                && (this.noughtsPlayer.isPresent())) {
            // The board is created only here, so the size in effect at build time is the one used.
            final var board = new VierConnectsBoardImpl(nrOfRows, nrOfColumns);
            // The final true makes the crosses player move first. The state constructor also
            // rejects two players with the same name. That matters because the strategies map
            // below is keyed by name and would otherwise keep a single entry.
            final VierConnectsState initialState = new VierConnectsStateImpl(board,
                    this.crossesPlayer.get(),
                    this.noughtsPlayer.get(),
                    true);
            // LinkedHashMap keeps the crosses player's entry before the noughts player's entry.
            final Map<String, VierConnectsStrategy> strategies = new LinkedHashMap<>();
            strategies.put(initialState.getCrossesPlayer().getName(),
                    this.crossesPlayerStrategy.orElseThrow());
            strategies.put(initialState.getNoughtsPlayer().getName(),
                    this.noughtsPlayerStrategy.orElseThrow());
            // The predicate accepts only objects that are instances of AbstractVierConnectsMove. A
            // new random move generator is created for every built game.
            return new DefaultGame<>(id,
                    initialState,
                    strategies,
                    this.maxComputationTimePerMove,
                    AbstractVierConnectsMove.class::isInstance,
                    new VierConnectsMoveGeneratorImpl(),
                    observerFactoryProvider);
        }

        // Reached when either slot is still empty, including when no player was added at all.
        throw new GameException("An Vier Connects game needs two players.");
    }

}
