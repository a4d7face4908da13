/*
 * Supplies moves for a human player by asking the game's board view for the next board event,
 * reached through C4GuiObserverImpl's static lookup. A make-move event is turned into a move built
 * by the move factory. If no board exists for the game id, or the event is not a make-move event,
 * no move is returned. abortRequested cancels the provider's waiting for that game.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;
import de.raldatia.gaming.ipspiel23.c4.gui.C4BoardEventProvider;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4BoardEventVisitor;
import de.raldatia.gaming.ipspiel23.c4.gui.event.C4MakeMoveBoardEvent;
import de.raldatia.gaming.ipspiel23.c4.moves.IC4Move;
import de.raldatia.gaming.ipspiel23.c4.moves.factory.IC4MoveFactory;
import de.raldatia.gaming.ipspiel23.c4.strategies.IC4Strategy;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

public class C4InteractiveStrategy implements IC4Strategy {

	private final IC4MoveFactory moveFactory;

	C4InteractiveStrategy(final IC4MoveFactory moveFactory) {
		this.moveFactory = moveFactory;
	}

	@Override
	public Optional<IC4Move> computeNextMove(final int gameId, final IC4Player player, final IC4State state) throws GameException {
		final Optional<C4BoardEventProvider> provider = C4GuiObserverImpl.getEventProvider(gameId);
		if (provider.isEmpty()) {
			return Optional.empty();
		} else {
			// This is a holder the anonymous visitor can write into, since captured locals must be
			// effectively final; it stays null unless handleMakeMove runs.
			final AtomicReference<IC4Move> move = new AtomicReference<>();
			provider
				.get()
				.waitForEvent(player, state)
				.accept(new C4BoardEventVisitor() {
					@Override
					public void handleMakeMove(final C4MakeMoveBoardEvent event) {
						move.setPlain(moveFactory.createMove(player, event.getFieldPosition()));
					}
				});

			return Optional.ofNullable(move.getPlain());
		}
	}

	@Override
	public String toString() {
		return C4InteractiveStrategy.class.getSimpleName();
	}

	@Override
	public boolean isInteractive() {
		return true;
	}

	@Override
	public void abortRequested(final int gameId) {
		final Optional<C4BoardEventProvider> provider = C4GuiObserverImpl.getEventProvider(gameId);
		provider.ifPresent(C4BoardEventProvider::cancelWaiting);
	}
}
