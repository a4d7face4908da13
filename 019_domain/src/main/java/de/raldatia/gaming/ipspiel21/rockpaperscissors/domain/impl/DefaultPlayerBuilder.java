/*
 * A fluent builder that collects a player's name, state and outcome table, where each change
 * method returns the same builder so that calls can be chained. build reads the fields as they
 * stand at that moment, so later changes affect only later players. defaultValues fills in the
 * state and the table but not the name.
 */
package de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Move;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.Player;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.PlayerBuilder;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Paper;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Rock;
import de.raldatia.gaming.ipspiel21.rockpaperscissors.domain.moves.Scissors;

import java.util.Map;

/**
 * Builds players; the default outcomes give 1 for a win, -1 for a loss and 0 for a draw, own move first.
 */
public class DefaultPlayerBuilder implements PlayerBuilder {

	/**
	 * Each constant is named by the own move and then the opponent's move; for example, PAPER_ROCK
	 * = 1 because paper beats rock. They are kept as Number and turned into double in
	 * defaultValues.
	 */
	public static final Number DEFAULT_OUTCOME_ROCK_ROCK = 0;
	public static final Number DEFAULT_OUTCOME_ROCK_PAPER = -1;
	public static final Number DEFAULT_OUTCOME_ROCK_SCISSORS = 1;
	public static final Number DEFAULT_OUTCOME_PAPER_PAPER = 0;
	public static final Number DEFAULT_OUTCOME_PAPER_ROCK = 1;
	public static final Number DEFAULT_OUTCOME_PAPER_SCISSORS = -1;
	public static final Number DEFAULT_OUTCOME_SCISSORS_PAPER = 1;
	public static final Number DEFAULT_OUTCOME_SCISSORS_SCISSORS = 0;
	public static final Number DEFAULT_OUTCOME_SCISSORS_ROCK = -1;

	/**
	 * Stays null until changeName is called, and build passes it on as it is.
	 */
	private String name;
	private PlayerState playerState = PlayerState.PLAYING;
	/**
	 * Stored as given, so every player built from this builder shares this one map instance.
	 */
	private Map<Move, Map<Move, Double>> possibleOutcomes;

	@Override
	public PlayerBuilder changeName(final String newName) {
		this.name = newName;
		return this;
	}

	@Override
	public PlayerBuilder changePlayerState(final PlayerState newPlayerState) {
		this.playerState = newPlayerState;
		return this;
	}

	@Override
	public PlayerBuilder changePossibleOutcomes(final Map<Move, Map<Move, Double>> newPossibleOutcomes) {
		this.possibleOutcomes = newPossibleOutcomes;
		return this;
	}

	/**
	 * Sets the default outcomes and the state PLAYING.
	 */
	@Override
	public PlayerBuilder defaultValues() {
		// This resets any state set before, so changePlayerState has to come after defaultValues
		// to take effect.
		this.playerState = PlayerState.PLAYING;
		// The keys are fresh move instances; lookups with any other rock, paper or scissors still
		// find them because moves are equal and hashed by class. For example, the outer key
		// Scissors with the inner key Rock gives -1.
		this.possibleOutcomes = Map.of(
				new Rock(), Map.of(new Rock(), DEFAULT_OUTCOME_ROCK_ROCK.doubleValue(),
						new Paper(), DEFAULT_OUTCOME_ROCK_PAPER.doubleValue(),
						new Scissors(), DEFAULT_OUTCOME_ROCK_SCISSORS.doubleValue()),
				new Paper(), Map.of(new Rock(), DEFAULT_OUTCOME_PAPER_ROCK.doubleValue(),
						new Paper(), DEFAULT_OUTCOME_PAPER_PAPER.doubleValue(),
						new Scissors(), DEFAULT_OUTCOME_PAPER_SCISSORS.doubleValue()),
				new Scissors(), Map.of(new Rock(), DEFAULT_OUTCOME_SCISSORS_ROCK.doubleValue(),
						new Paper(), DEFAULT_OUTCOME_SCISSORS_PAPER.doubleValue(),
						new Scissors(), DEFAULT_OUTCOME_SCISSORS_SCISSORS.doubleValue()));
		return this;
	}

	@Override
	public Player build() {
		// Can be called more than once; each call builds a new player from the current fields.
		return new DefaultPlayer(this.name, this.possibleOutcomes, this.playerState);
	}

}
