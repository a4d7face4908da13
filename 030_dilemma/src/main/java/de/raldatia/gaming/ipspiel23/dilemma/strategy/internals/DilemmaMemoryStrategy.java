/*
 * Base for strategies that read past rounds. Each subclass states how much history it wants, and
 * getMemoryForPlayer asks the state's memory provider for a memory of that capacity, keyed by the
 * player together with its own and its opponent's strategy. Equality and hashing depend only on
 * the concrete class.
 */
package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals;

import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaState;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMoveFactory;
import de.raldatia.gaming.ipspiel23.memory.GameMemoryIdentifier;
import de.raldatia.gaming.ipspiel23.memory.IGameMemory;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryCapacity;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryIdentifier;
import de.raldatia.gaming.ipspiel23.memory.IGameMemoryProvider;

public abstract class DilemmaMemoryStrategy extends DilemmaStrategy {

	protected DilemmaMemoryStrategy(IDilemmaMoveFactory moveFactory) {
		super(moveFactory);
	}

	/**
	 * Capacity passed to the provider on every memory request, for example unlimited or a fixed
	 * count of rounds.
	 */
	protected abstract IGameMemoryCapacity requestedMemoryCapacity();
	
	protected final IGameMemory<DilemmaRoundData> getMemoryForPlayer(IDilemmaPlayer player, IDilemmaState state) {
		IGameMemoryProvider memoryProvider = state.getMemoryProvider();
		IDilemmaPlayer opponent = state.getOpponentOf(player);

		// The key combines the player with both strategies, so a different opposing strategy gives
		// a different key.
		IGameMemoryIdentifier identifier = GameMemoryIdentifier.of(player, player.getStrategy(), opponent.getStrategy());		
		return memoryProvider.requestMemoryForStrategy(identifier, requestedMemoryCapacity());
	}

	@Override
	public int hashCode() {
		int hash = 17;
		// The hash comes from the simple class name only, so all instances of one class hash
		// alike.
		hash = hash*31 + toString().hashCode();
		return hash;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean equals(Object other) {
		// Klassen fuer gleiche Strategien sind identisch
		if(other == null) return false;
		// The same class means the same simple name and thus the same hash, so any two instances
		// of one class compare equal.
		if(other.getClass().equals(this.getClass())) {
			return other.hashCode() == this.hashCode();
		}
		return false;
	}

}
