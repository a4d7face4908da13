package de.raldatia.gaming.ipspiel21.evolution;

import de.raldatia.gaming.core.domain.Move;

import java.util.Optional;

/**
 * Interface for Information from one Game of the AI player
 * 
 *
 */
public interface GameHistory {

	/**
	 * Gets a played move of the AI player
	 * 
	 * @param index number of the move
	 * @return played move
	 */
	public Move<?, ?> getMove(Integer index);

	/**
	 * Gets the move of the Opponent
	 * 
	 * @param i number of the move
	 * @return move of the opponent
	 */
	public Move<?, ?> getOpponentMove(Integer i);

	/**
	 * Gets the outcome of the AI player
	 * 
	 * @return outcome of the AI player
	 */
	public Optional<Double> getOutcome();

	/**
	 * Setter for the outcome of the game
	 * 
	 * @param outcome outcome of the game
	 */
	public void setOutcome(boolean opponent, Optional<Double> outcome);

	/**
	 * Gets the outcome of the opponent
	 * 
	 * @return outcome of the Opponent
	 */
	public Optional<Double> getOpponentOutcome();

	/**
	 * Adds a Move
	 * 
	 * @param move move to add
	 */
	public void addMove(boolean opponent, Move<?, ?> move);

	/**
	 * Gets the number of all played moves of the AI player in a game
	 * 
	 * @return number of all played moves
	 */
	public Integer numberOfPlayedMoves();

	/**
	 * 
	 * @return Id of the game
	 */
	public Integer getGameId();
}
