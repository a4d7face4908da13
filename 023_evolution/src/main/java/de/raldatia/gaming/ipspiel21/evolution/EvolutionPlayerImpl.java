/*
 * Gives each AI player its own game memory, starting empty and backed by a growable list so
 * histories can be added at once; the setter replaces it whole.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import java.util.ArrayList;

public abstract class EvolutionPlayerImpl implements EvolutionPlayer {

	private GameHistoryCollection memory;

	public EvolutionPlayerImpl() {
		super();
		this.memory = new GameHistoryCollectionImpl(new ArrayList<>());
	}

	@Override
	public GameHistoryCollection getGameHistoryCollection() {
		return this.memory;
	}

	@Override
	public void setGameHistoryCollection(GameHistoryCollection collection) {
		this.memory = collection;
	}

}
