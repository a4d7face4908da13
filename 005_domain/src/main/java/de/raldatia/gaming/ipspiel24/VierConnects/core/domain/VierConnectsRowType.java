/*
 * Names four kinds of line: ROW, COLUMN, DIAGONAL and DIAGONALALT. Each prints as a single letter
 * through its own toString.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

public enum VierConnectsRowType {
	ROW {
		@Override
		public String toString() {
			return "R";
		}
	},
	COLUMN {
		@Override
		public String toString() {
			return "C";
		}
	},
	DIAGONAL {
		@Override
		public String toString() {
			return "D";
		}
	},
	DIAGONALALT {
		@Override
		public String toString() {
			return "A";
		}
	};

	/**
	 * Abstract so that every constant must supply its own letter.
	 */
	@Override
	public abstract String toString();
}
