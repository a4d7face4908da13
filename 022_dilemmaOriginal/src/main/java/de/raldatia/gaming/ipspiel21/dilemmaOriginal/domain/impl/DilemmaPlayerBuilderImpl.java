package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayer;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaPlayerBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaState;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.AbstractDilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaBeSilentMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaConfessMove;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of the {@link DilemmaPlayerBuilder}.
 */
final class DilemmaPlayerBuilderImpl implements DilemmaPlayerBuilder {

	/** Default outcome for staying silent while the other player confesses. */
	public static final Double DEFAULT_OUTCOME_SILENT_CONFESS = -10.;
	/** Default outcome for confessing while the other player stays silent. */
	public static final Double DEFAULT_OUTCOME_CONFESS_SILENT = 0.;
	/** Default outcome if both players stay silent. */
	public static final Double DEFAULT_OUTCOME_SILENT_SILENT = -1.;
	/** Default outcome if both players confess. */
	public static final Double DEFAULT_OUTCOME_CONFESS_CONFESS = -8.;

	/** The next default player's number. */
	private static int defaultNameCounter = 1;

	/**
	 * The name of the player.
	 */
	private Optional<String> name = Optional.empty();

	/** The possible outcomes. */
	private Optional<Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>>> possibleOutcomes = Optional.empty();
	
	/** The move of the player. */
	private AbstractDilemmaMove move;

	@Override
	public DilemmaPlayerBuilderImpl changeName(final String newName) {
		name = Optional.of(newName);
		return this;
	}

	@Override
	public DilemmaPlayerBuilder changePossibleOutcomes(
			final Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> newPossibleOutcomes) {
		possibleOutcomes = Optional.of(newPossibleOutcomes);
		return this;
	}

	@Override
	public DilemmaPlayer build(final DilemmaState state) throws GameException {
		// orElseThrow fails with NoSuchElementException if no name or no outcomes were set, for
		// example when neither changeName nor defaultPlayerBuilder ran.
		return new DilemmaPlayerImpl(
				state,
				name.orElseThrow(),
				checkPossibleOutcomes(possibleOutcomes.orElseThrow()));
	}

	/**
	 * Checks the given possible outcomes.
	 * 
	 * @param newPossibleOutcomes The possible outcomes to check.
	 * 
	 * @return The map of possible outcomes.
	 */
	private Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> checkPossibleOutcomes(
			final Map<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>> newPossibleOutcomes) {
		// Currently returns the map unchanged; no completeness check is made, so a missing move
		// pair surfaces later as a failed lookup.
		return newPossibleOutcomes;
	}
	
	
	/**
	 * Returns the move of the player
	 * @return Move: The move.
	 */
	public AbstractDilemmaMove getMove() {
		return move;
	}

	/**
	 * Sets the move of the player
	 * @param move The move.
	 */
	public void setMove(AbstractDilemmaMove move) {
		this.move = move;
	}
	
	@Override
	public DilemmaPlayerBuilder defaultPlayerBuilder() {
		// The counter is static and shared by all builders, so default names run 1, 2, 3 across
		// the whole program and never repeat within it; two default players in one state therefore
		// get distinct names.
		this.name = Optional.of(String.valueOf(defaultNameCounter++));
		// Outer key is this player's move, inner key is the other player's move. For example,
		// silent against confess looks up -10, confess against silent looks up 0.
		this.possibleOutcomes = Optional.of(new HashMap<AbstractDilemmaMove, Map<AbstractDilemmaMove, Double>>(2) {
			/** Serial version UID. */
			private static final long serialVersionUID = 1L;
			{
				// The move instances are new objects, so lookups by the moves players actually
				// make only work if the move classes define equality by type.
				put(new DilemmaBeSilentMove(), new HashMap<AbstractDilemmaMove, Double>(3) {
					/** Serial version UID. */
					private static final long serialVersionUID = 1L;

					{
						put(new DilemmaBeSilentMove(), DEFAULT_OUTCOME_SILENT_SILENT);
						put(new DilemmaConfessMove(), DEFAULT_OUTCOME_SILENT_CONFESS);
					}
				});
				put(new DilemmaConfessMove(), new HashMap<AbstractDilemmaMove, Double>(3) {
					/** Serial version UID. */
					private static final long serialVersionUID = 1L;

					{
						put(new DilemmaConfessMove(), DEFAULT_OUTCOME_CONFESS_CONFESS);
						put(new DilemmaBeSilentMove(), DEFAULT_OUTCOME_CONFESS_SILENT);
					}
				});
			}
		});
		return this;
	}

}
