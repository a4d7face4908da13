package de.raldatia.gaming.ipspiel21.customCore.core.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.List;

/**
 * A game builder factory that offers the moves of its game and may extend the input provider that asks its settings.
 */
public interface CustomGameBuilderFactory extends GameBuilderFactory {

	/**
	 * Returns the moves of the game; the wildcards leave their player and state types open to each
	 * caller.
	 */
	List<? extends Move<?, ?>> getMoves();

	/**
	 * Returns the input provider to ask the settings with in place of the given one.
	 */
	InputProvider extendInputProvider(InputProvider inputProvider) throws InputProviderException;
}
