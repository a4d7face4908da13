/*
 * Decorates a DilemmaGameBuilder: configuration calls are forwarded to the wrapped builder, and
 * the wrapper returns itself so that chained calls stay on it. build lets the wrapped builder make
 * the game, then attaches the shared MemoryObserver.INSTANCE, so every game built through this
 * wrapper is watched by that one observer.
 */
package de.raldatia.gaming.ipspiel21.dilemmaCustomized.impl;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGame;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayerBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.evolution.MemoryObserver;

final class DilemmaCustomizedGameBuilderWrapper implements DilemmaGameBuilder {

    private final DilemmaGameBuilder wrapped;

    DilemmaCustomizedGameBuilderWrapper(DilemmaGameBuilder wrapped){
        this.wrapped = wrapped;

    }


    @Override
    public GameBuilder changeMaximumComputationTimePerMove(int newMaxComputationTimePerMove) {
        this.wrapped.changeMaximumComputationTimePerMove(newMaxComputationTimePerMove);
        // Returning the wrapper rather than the wrapped builder's result keeps a chained call
        // ending in build on this class, so the observer is still attached.
        return this;
    }

    @Override
    public DilemmaPlayerBuilder createPlayerBuilder() {
        // Player builders come straight from the wrapped builder; the wrapper does not alter them.
        return this.wrapped.createPlayerBuilder();
    }

    @Override
    public DilemmaGameBuilder addPlayerBuilder(DilemmaPlayerBuilder playerBuilder, DilemmaStrategy strategy) throws GameException {
        this.wrapped.addPlayerBuilder(playerBuilder,strategy);
        return this;
    }

    @Override
    public DilemmaGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider newObserverFactoryProvider) {
        this.wrapped.changeObserverFactoryProvider(newObserverFactoryProvider);
        return this;
    }

    @Override
    public DilemmaGame build(int id)throws GameException, InterruptedException {
        final DilemmaGame game =  wrapped.build(id);
        // The observer is attached only after the wrapped build returns; if build throws, no
        // observer is added.
        game.addObserver(MemoryObserver.INSTANCE);
        return game;
    }
}
