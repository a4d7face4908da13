package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

/**
 * Players are added together with their strategy before build is called.
 */
public interface VGGameBuilder extends GameBuilder {
	/**
	 * @pre -
	 * @post Gibt einen neuen {@link VGPlayerBuilder} zurück.
	 */
	public VGPlayerBuilder createPlayerBuilder();

	/**
	 * @pre -
	 * @post Fügt den gegebenen {@link VGPlayer} der Liste der Spieler hinzu.
	 * @return <code>this</code>.
	 */
	public VGGameBuilder addPlayer(VGPlayer player, VGStrategy strategy) throws GameException;

	/**
	 * @pre -
	 * @post Setzt den in {@link GameBuilder#build(int)} genutzten Beobachter.
	 * @return <code>this</code>.
	 */
	public VGGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

	/**
	 * boardSize comes from the core builder contract.
	 */
	@Override
	public VGGame build(int boardSize) throws GameException, InterruptedException;
}
