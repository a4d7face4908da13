/*
 * Records one game from a single player's view: its own moves and the opponents' moves in separate
 * lists, plus both outcomes, which stay empty until set.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import de.raldatia.gaming.core.domain.Move;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class GameHistoryImpl implements GameHistory {

	/**
	 * addMove puts each move at the front, so index 0 is the newest; after moves A then B,
	 * getMove(0) returns B and getMove(1) returns A.
	 */
	private final List<Move<?, ?>> myMoves;
	private final List<Move<?, ?>> opponentMoves;
	private final Integer gameId;
	private Optional<Double> myOutcome;
	private Optional<Double> opponentOutcome;

	/**
	 * Konstruktor der Klasse GameHistoryImpl
	 * 
	 * @param gameId Spiel ID
	 */
	public GameHistoryImpl(Integer gameId) {
		super();
		this.myMoves = new ArrayList<>();
		this.opponentMoves = new ArrayList<>();
		this.gameId = gameId;
		this.myOutcome = Optional.empty();
		this.opponentOutcome = Optional.empty();
	}

	@Override
	public Move<?, ?> getMove(Integer index) {
		return this.myMoves.get(index);
	}

	@Override
	public Move<?, ?> getOpponentMove(Integer i) {
		return this.opponentMoves.get(i);
	}

	@Override
	public Optional<Double> getOutcome() {
		return this.myOutcome;
	}

	@Override
	public void setOutcome(boolean opponent,Optional<Double> outcome) {
		// The flag true writes the opponent's outcome; false writes this player's own.
		if(opponent) {
		this.opponentOutcome = outcome;
		}else {
			this.myOutcome = outcome;	
		}
	}
	
	@Override
	public Optional<Double> getOpponentOutcome() {
		return this.opponentOutcome;
	}

	@Override
	public Integer numberOfPlayedMoves() {
		// Counts only this player's own moves, not the opponent's.
		return this.myMoves.size();
	}

	@Override
	public Integer getGameId() {
		return this.gameId;
	}

	@Override
	public void addMove(boolean opponent, Move<?, ?> move) {
		if(opponent) {
		this.opponentMoves.add(0, move);
		}else {
			this.myMoves.add(0, move);
		}
	}

}
