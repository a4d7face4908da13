package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.DefaultObserverFactoryProvider;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGame;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayerBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Ein DilemmaGameBuilder ist ein dilemmaspezieller Spielbuilder, um ein {@link DilemmaGame} zu
 * bauen.
 */
public final class DilemmaGameBuilderImpl
        implements DilemmaGameBuilder {
    /**
     * Aktuelle Fabrik für die Erzeugung von {@link de.raldatia.gaming.core.api.observer.Observer observers}.
     */
    private ObserverFactoryProvider observerFactoryProvider = new DefaultObserverFactoryProvider();
    /**
     * Der erste Spieler.
     */
    private Optional<DilemmaPlayerBuilder> firstPlayer = Optional.empty();
    /**
     * Strategie des ersten Spielers.
     */
    private Optional<DilemmaStrategy> firstPlayerStrategy = Optional.empty();
    /**
     * Der zweite Spieler.
     */
    private Optional<DilemmaPlayerBuilder> secondPlayer = Optional.empty();
    /**
     * Strategie des zweiten Spielers.
     */
    private Optional<DilemmaStrategy> secondPlayerStrategy = Optional.empty();
    /**
     * Maximale Rechenzeit Pro Zeitschritt.
     */
    private int maxComputationTimePerMove = 5;

    /**
     * Liefert einen wohldefinierten Spielerbauherr für das Gefangenendilemmaspiel.<br>
     *
     * @return Ein spezieller Nutzerbauherr für einen Dilemmaspieler.
     */
    @Override
    public DilemmaPlayerBuilder createPlayerBuilder() {
        // Each call returns an independent, unconfigured builder.
        return new DilemmaPlayerBuilderImpl();
    }

    /**
     * Fügt einen DilemmaPlayerBuilder als ersten oder zweiten Spieler hinzu. Bei jedem weiteren
     * Aufruf wird eine {@link GameException} geworfen.
     *
     * @param playerBuilder Builder, der für die Instanz eines Spielers gültig ist.
     * @param strategy      Strategie des Spielers.
     *
     * @return Der Spielbuilder
     *
     * @throws GameException Das Hinzufügen ist nicht möglich.
     */
    @Override
    public DilemmaGameBuilder addPlayerBuilder(DilemmaPlayerBuilder playerBuilder,
            DilemmaStrategy strategy) throws GameException {
        // A null builder always fails here. A null strategy fails only when a slot is being
        // filled, so a third call throws GameException instead.
        Objects.requireNonNull(playerBuilder);
        // The first slot is filled before the second, so call order decides which player moves as
        // first player.
        if (this.firstPlayer.isEmpty()) {
            this.firstPlayer = Optional.of(playerBuilder);
            this.firstPlayerStrategy = Optional.of(
                    Objects.requireNonNull(strategy, "firstPlayerStrategy"));
        } else if (this.secondPlayer.isEmpty()) {
            this.secondPlayer = Optional.of(playerBuilder);
            this.secondPlayerStrategy = Optional.of(
                    Objects.requireNonNull(strategy, "secondPlayerStrategy"));
        } else {
            throw new GameException(String.format("More than two players are now allowed."));
        }
        return this;
    }

    @Override
    public DilemmaGameBuilder changeMaximumComputationTimePerMove(
            int newMaxComputationTimePerMove) {
        // No range check is done here. The 1 to 3600 range is enforced only by the input
        // validators in the factory.
        this.maxComputationTimePerMove = newMaxComputationTimePerMove;
        return this;
    }

    @Override
    public DilemmaGameBuilder changeObserverFactoryProvider(
            ObserverFactoryProvider newObserverFactoryProvider) {
        this.observerFactoryProvider = newObserverFactoryProvider;
        return this;
    }

    /**
     * Baut das {@link DilemmaGame} mit der bisherigen spieleigenen Konfiguration.
     *
     * @param id Die ID des Spiels.
     *
     * @return Das {@link DilemmaGame}
     *
     * @throws GameException Falls nicht beide Spieler hinzugefügt wurden.
     * @throws InterruptedException Der Prozess des Bauens wurde von außen abgebrochen.
     */
    @Override
    public DilemmaGame build(int id)
            throws GameException, InterruptedException {
        // The game can be built only after both slots are filled. The orElseThrow calls below
        // cannot fail, because each slot is set together with its strategy.
        if (this.firstPlayer.isPresent() && this.secondPlayer.isPresent()) {
            DilemmaStateImpl initialState = new DilemmaStateImpl(this.firstPlayer.get(),
                    this.secondPlayer.get());
            // Strategies are keyed by player name. If both players share a name, the second put
            // replaces the first, leaving a single entry.
            Map<String, DilemmaStrategy> strategies = new LinkedHashMap<>();
            strategies.put(initialState.getFirstPlayer().getName(),
                    this.firstPlayerStrategy.orElseThrow());
            strategies.put(initialState.getSecondPlayer().getName(),
                    this.secondPlayerStrategy.orElseThrow());
            // The predicate accepts any object that is an AbstractDilemmaMove, including
            // subclasses.
            return new DilemmaGameImpl(id, initialState, strategies,
                    this.maxComputationTimePerMove, AbstractDilemmaMove.class::isInstance,
                    this.observerFactoryProvider);

        } else {
            throw new GameException("A dilemma game needs two players.");
        }
    }
}
