package de.raldatia.gaming.ipspiel21.evolution;

import java.util.List;

/**
 * Interface of the Collection of Information of played Games
 * 
 *
 */
public interface GameHistoryCollection {

	/**
	 * gets the number of all played games of the AI Player
	 * 
	 * @return number of all played games
	 */
	public Integer numberOfPlayedGames();

	/**
	 * Gets all gameInformation
	 * 
	 * @return list with all GameHistorys
	 */
	public List<GameHistory> getGameHistories();

	/**
	 * Gets specific gameHistory
	 * 
	 * @param number number of the Game
	 * @return specific GameHistory
	 */
	public GameHistory getSpecificGameHistory(Integer number);

	/**
	 * Adds a new GameHistory
	 * 
	 * @param information gameHistory of a gamen
	 */
	public void addGameHistory(GameHistory information);
}
