package de.raldatia.gaming.core.domain;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The state of a game.
 *
 * @param <P> the type of the players
 * @param <S> the type of the state itself
 */
@SuppressWarnings("rawtypes")
public interface State<P extends Player, S extends State<P, S>> {

	/**
	 * Returns all players, keyed by name.
	 */
	Map<String, P> getPlayers();

	/**
	 * Returns the players who must move now; an empty set means that the game is over.
	 */
	Set<P> computeNextPlayers();

	/**
	 * Called after every applied move.
	 */
	void nextTurn();

	/**
	 * Must copy the players too, since strategies and fallback generators receive copies and may
	 * change them.
	 */
	S deepCopy();

	default PlayerState getPlayerState(String playerName) throws IllegalArgumentException {
		return getPlayer(playerName).getState();
	}

	/**
	 * Delegates to Player.setState, which throws UnsupportedOperationException unless the player
	 * overrides it.
	 */
	default void setPlayerState(String playerName, PlayerState newState) throws IllegalArgumentException {
		getPlayer(playerName).setState(newState);
	}

	/**
	 * The standard outcome of the player's state. It does not ask the player, whose outcome may ask the state.
	 */
	default Optional<Double> getPlayerOutcome(String playerName) throws IllegalArgumentException {
		return AbstractPlayer.mapStateToOutcome(getPlayerState(playerName));
	}

	default void setPlayerOutcome(String playerName, double newOutcome) throws IllegalArgumentException {
		getPlayer(playerName).setOutcome(newOutcome);
	}

	/**
	 * An unknown name throws IllegalArgumentException instead of returning null.
	 */
	private P getPlayer(String playerName) throws IllegalArgumentException {
		P player = getPlayers().get(playerName);
		if (player == null) {
			throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
		}
		return player;
	}
}
