package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

/**
 * Single-method interface, so a lambda or method reference can serve as a factory.
 */
@FunctionalInterface
public interface VGStrategyFactory {
	/**
	 * @pre -
	 * @post Gibt eine {@link VGStrategy} zurück, die auf den gegebenen
	 *       {@link VGMoveFactory} zugreift.
	 */
	public VGStrategy create(final VGMoveFactory moveFactory);
}
