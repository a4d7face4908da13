/*
 * Holds a token and an optional name and builds C4Player instances from them. Each built player
 * registers a strategy hook here, so game code can later push a strategy into that player through
 * injectPlayerStrategyUsingHook.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4PlayerBuilder;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * <p>
 * An implementation of the {@link IC4PlayerBuilder} interface for Connect 2 <=
 * N <= 1,073,741,823
 */
final class C4PlayerBuilder implements IC4PlayerBuilder {
    private final int token;
    /**
     * Empty until changeName is called; build then fails with NoSuchElementException from
     * orElseThrow.
     */
    private Optional<String> name;
    private Consumer<IC4Strategy> playerStrategyHook;
    
    C4PlayerBuilder(final int id) {
        this.token = id;
        this.name = Optional.empty();
    }
    
    void setPlayerStrategyHook(final Consumer<IC4Strategy> value) {
        this.playerStrategyHook = value;
    }
    
    void injectPlayerStrategyUsingHook(final IC4Strategy strategy) {
        // The hook only exists after build, because the C4Player constructor installs it.
        if (this.playerStrategyHook == null) {
            throw new IllegalStateException("Attempted to inject strategy into"
                    + " player object before hook was configured!");
        }
        this.playerStrategyHook.accept(strategy);
    }
    
    @Override
    public IC4PlayerBuilder changeName(final String newName) {
        this.name = Optional.of(newName);
        return this;
    }
    
    @Override
    public IC4Player build() throws GameException {
        // Each call creates a new player and rebinds the hook to that player.
        return new C4Player(this, this.token, this.name.orElseThrow());
    }
    
    @Override
    public int getToken() {
        return this.token;
    }
    
}
