package de.raldatia.gaming.ipspiel21.evolution;

/**
 * Interface for the Evolution
 * 
 *
 */
public interface EvolutionPlayer {

	/**
	 * 
	 * @return gets the GameHistoryCollection of the AI player
	 */
	public GameHistoryCollection getGameHistoryCollection();

	/**
	 * 
	 * @param collection sets the GameHistoryCollection of the AI player
	 */
	public void setGameHistoryCollection(GameHistoryCollection collection);
}
