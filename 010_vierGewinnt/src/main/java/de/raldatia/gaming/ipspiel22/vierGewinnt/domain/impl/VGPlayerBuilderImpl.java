/*
 * Collects a name and a colour and builds a VGPlayerImpl from them.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayerBuilder;

import java.util.Optional;

final class VGPlayerBuilderImpl implements VGPlayerBuilder {

	private Optional<String> name = Optional.empty();
	/**
	 * Red unless changed.
	 */
	private boolean usingRedChips = true;

	@Override
	public VGPlayerBuilder changeName(final String newName) {
		this.name = Optional.of(newName);
		return this;
	}

	@Override
	public VGPlayerBuilder changeUsingRedChips(final boolean newUsingRedChips) {
		this.usingRedChips = newUsingRedChips;
		return this;
	}

	@Override
	public boolean isUsingRedChips() {
		return this.usingRedChips;
	}

	@Override
	public VGPlayer build() throws GameException {
		// A builder without a name fails with a GameException.
		return new VGPlayerImpl(this.name.orElseThrow(() -> new GameException("The player has no name.")),
				this.usingRedChips);
	}
}
