package de.raldatia.gaming.ipspiel23.ssp.domain.impl.outcomes;

/**
 * Die verschiedenen Antworten, die eine Person im Spiel Stein-Papier-Schere
 * haben kann.
 *
 */
public enum SspAnswer {
	PAPER, STONE, SCISSORS;

	@Override
	public String toString() {
		// These lower-case names appear in the builder's error message; the default branch only
		// fires for a constant without its own case.
		return switch (this) {
		case STONE -> "stone";
		case PAPER -> "paper";
		case SCISSORS -> "scissors";
		default -> "no matching string for given answer found";
		};
	}
}
