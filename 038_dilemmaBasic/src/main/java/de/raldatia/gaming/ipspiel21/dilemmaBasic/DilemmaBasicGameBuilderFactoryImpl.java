package de.raldatia.gaming.ipspiel21.dilemmaBasic;

import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl.DilemmaGameBuilderFactoryImpl;

/**
 * The dilemma game builder factory, asking the game's settings with the input provider as given.
 */
public final class DilemmaBasicGameBuilderFactoryImpl extends DilemmaGameBuilderFactoryImpl {

	@Override
	public InputProvider extendInputProvider(final InputProvider inputProvider) {
		// Returns the given provider itself, so the settings are asked exactly as the caller set
		// them up.
		return inputProvider;
	}
}
