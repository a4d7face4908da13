/*
 * Passes every GameBuilderFactory call straight to the factory given at construction and adds no
 * logic of its own. Its text form is the wrapped factory's name, so it can appear by name wherever
 * toString is shown.
 */
package de.raldatia.gaming.core.domain.util;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;

import java.util.List;

/**
 * A {@link GameBuilderFactory} wrapping another {@code wrappedFactory}. All calls are delegated; the textual
 * representation is the name of the wrapped factory.
 */
public final class GameBuilderFactoryWrapper
	implements GameBuilderFactory {
	private final GameBuilderFactory wrappedFactory;

	public GameBuilderFactoryWrapper(GameBuilderFactory wrappedFactory) {
		this.wrappedFactory = wrappedFactory;
	}

	@Override
	public String getName() {
		return this.wrappedFactory.getName();
	}

	@Override
	public int getMinimumNumberOfPlayers() {
		return this.wrappedFactory.getMinimumNumberOfPlayers();
	}

	@Override
	public int getMaximumNumberOfPlayers() {
		return this.wrappedFactory.getMaximumNumberOfPlayers();
	}

	@Override
	public List<? extends Strategy<?, ?, ?>> getStrategies() {
		return this.wrappedFactory.getStrategies();
	}

	/**
	 * The input provider is handed on unchanged, and any GameException from the wrapped factory
	 * reaches the caller as it is.
	 */
	@Override
	public GameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
		return this.wrappedFactory.createGameBuilder(inputProvider);
	}

	@Override
	public String toString() {
		// Goes through getName, so the text is always the wrapped factory's current name.
		return getName();
	}
}
