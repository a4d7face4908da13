package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

/**
 * The state of a field: empty, or holding a red or a yellow token.
 */
public enum VGFieldState {
	/**
	 * Board checks look for EMPTY fields to detect a full board.
	 */
	EMPTY, RED, YELLOW
}
