/*
 * Keeps one player's game histories, newest first, in the list handed to the constructor, and
 * counts and looks up only the games whose own outcome has been set.
 */
package de.raldatia.gaming.ipspiel21.evolution;

import java.util.List;
import java.util.stream.Collectors;

public class GameHistoryCollectionImpl implements GameHistoryCollection {

	/**
	 * The constructor stores this list without copying, getGameHistories returns the same list,
	 * and it must allow adding at index 0.
	 */
	private final List<GameHistory> gameHistoryCollection;

	/**
	 * Konstruktor
	 * 
	 * @param gameHistoryCollection Liste mit gameHistoryCollection
	 */
	public GameHistoryCollectionImpl(List<GameHistory> gameHistoryCollection) {
		super();
		this.gameHistoryCollection = gameHistoryCollection;
	}

	@Override
	public Integer numberOfPlayedGames() {
		// Example: histories [running, won, lost] give 2, because the running game has no outcome
		// yet.
		List<GameHistory> playedGames = this.gameHistoryCollection.stream().filter(gameHistory -> gameHistory.getOutcome().isPresent())
				.collect(Collectors.toList());
		return playedGames.size();
	}

	@Override
	public List<GameHistory> getGameHistories() {
		return this.gameHistoryCollection;
	}

	@Override
	public GameHistory getSpecificGameHistory(Integer number) {
		// Index counts the finished games from the newest; a game still running is passed over.
		return this.gameHistoryCollection.stream().filter(gameHistory -> gameHistory.getOutcome().isPresent())
				.collect(Collectors.toList()).get(number);

	}

	@Override
	public void addGameHistory(GameHistory information) {
		this.gameHistoryCollection.add(0, information);
	}

}
