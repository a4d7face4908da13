/*
 * Adds a fixed token colour to AbstractPlayer and makes it part of copying, equality and hashing.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.AbstractPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;

/**
 * A player with red or yellow tokens.
 */
final class VGPlayerImpl extends AbstractPlayer<VGPlayer> implements VGPlayer {

	private final boolean usingRedChips;

	VGPlayerImpl(final String name, final boolean usingRedChips) {
		super(name);
		this.usingRedChips = usingRedChips;
	}

	/**
	 * Takes name and colour from any VGPlayer, passing the source to AbstractPlayer's copy
	 * constructor.
	 */
	VGPlayerImpl(final VGPlayer source) {
		super(source);
		this.usingRedChips = source.isUsingRedChips();
	}

	@Override
	public boolean isUsingRedChips() {
		return this.usingRedChips;
	}

	@Override
	public VGPlayer deepCopy() {
		return new VGPlayerImpl(this);
	}

	@Override
	public boolean equals(final Object obj) {
		// Two players that AbstractPlayer considers equal still differ when their colours differ.
		return super.equals(obj) && this.usingRedChips == ((VGPlayerImpl) obj).usingRedChips;
	}

	@Override
	public int hashCode() {
		// XOR with the colour's hash keeps equal players at equal hashes.
		return super.hashCode() ^ Boolean.hashCode(this.usingRedChips);
	}

	@Override
	public String toString() {
		return String.format("VGPlayer[name=%s, colour=%s, state=%s, outcome=%s]", getName(),
				this.usingRedChips ? "red" : "yellow", getState(), getOutcome());
	}
}
