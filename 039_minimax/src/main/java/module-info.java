/**
 * A minimax search with alpha-beta pruning for turn-based games of two players.
 */
module ipspiel24.minimax {
	// Transitive, since the exported types name the core's Player, State and Move.
	requires transitive de.raldatia.gaming.core;
	exports de.raldatia.gaming.ipspiel24.minimax;
}
