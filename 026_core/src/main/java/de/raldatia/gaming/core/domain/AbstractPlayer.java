package de.raldatia.gaming.core.domain;

import java.util.Objects;
import java.util.Optional;

/**
 * A player keeping its name, state and an explicit outcome. Without an explicit outcome the outcome follows the state.
 *
 * @param <P> the type of the player itself
 */
public abstract class AbstractPlayer<P extends Player<P>> implements Player<P> {

	private final String name;
	private PlayerState state;
	private Optional<Double> outcome;

	protected AbstractPlayer(String name) {
		this.name = name;
		this.state = PlayerState.PLAYING;
		this.outcome = Optional.empty();
	}

	/**
	 * Only another AbstractPlayer passes on its explicit outcome. Any other player's outcome is
	 * dropped rather than taken from getOutcome, which may be derived from its state.
	 */
	protected AbstractPlayer(P source) {
		this.name = source.getName();
		this.state = source.getState();
		this.outcome = source instanceof AbstractPlayer ? ((AbstractPlayer<?>) source).outcome : Optional.empty();
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public PlayerState getState() {
		return this.state;
	}

	@Override
	public void setState(PlayerState newState) {
		this.state = newState;
	}

	@Override
	public Optional<Double> getOutcome() {
		// An explicit outcome overrides the state. For example, setOutcome(0.5) on a WON player
		// reports 0.5, not 1.0.
		return this.outcome.isPresent() ? this.outcome : mapStateToOutcome(this.state);
	}

	@Override
	public void setOutcome(double newOutcome) {
		this.outcome = Optional.of(newOutcome);
	}

	@Override
	public abstract P deepCopy();

	/**
	 * The standard outcome of a state: 1 for WON, 0 for DRAW, -1 for LOST or RESIGNED, none while playing.
	 */
	public static Optional<Double> mapStateToOutcome(PlayerState state) {
		if (state == null) {
			return Optional.empty();
		}
		switch (state) {
		case WON:
			return Optional.of(1.0);
		case DRAW:
			return Optional.of(0.0);
		case LOST:
		case RESIGNED:
			return Optional.of(-1.0);
		default:
			return Optional.empty();
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AbstractPlayer<?> other = (AbstractPlayer<?>) obj;
		// Compares the stored outcome, not getOutcome(), so a WON player without an outcome
		// differs from one given 1.0.
		return Objects.equals(this.name, other.name) && this.state == other.state && this.outcome.equals(other.outcome);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.name, this.state, this.outcome);
	}

	@Override
	public String toString() {
		return String.format("Player[name=%s, state=%s, outcome=%s]", this.name, this.state, getOutcome());
	}
}
