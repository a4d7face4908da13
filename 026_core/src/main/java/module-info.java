/**
 * The core of the game framework: games, players, states, moves, strategies, observers and the input providers that
 * ask a game's settings.
 */
module de.raldatia.gaming.core {
	exports de.raldatia.gaming.core.domain;
	exports de.raldatia.gaming.core.domain.util;
	exports de.raldatia.gaming.core.ui;
	exports de.raldatia.gaming.core.ui.type;
	exports de.raldatia.gaming.core.ui.type.validator;
	exports de.raldatia.gaming.core.ui.util;
	// These uses clauses let ServiceLoader in the providers find implementations in other modules.
	uses de.raldatia.gaming.core.domain.GameBuilderFactory;
	uses de.raldatia.gaming.core.domain.ObserverFactory;
	uses de.raldatia.gaming.core.ui.InputProviderFactory;
}
