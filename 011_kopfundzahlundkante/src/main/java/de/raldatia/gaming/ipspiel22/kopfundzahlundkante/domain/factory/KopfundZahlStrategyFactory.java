package de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory;

import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.KopfundZahlundKanteStrategy;
import de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory.KopfundZahlundKanteMoveFactory;

/**
 * Each implementation is registered as a service in module-info.
 */
@FunctionalInterface
public interface KopfundZahlStrategyFactory {

	/**
	 * Create a strategy instance for KopfundZahlundKante using the given move factory.
	 *
	 * @param moveFactory move factory used to create the moves the strategy returns
	 *
	 * @return instance of {@link KopfundZahlundKanteStrategy}
	 */
	KopfundZahlundKanteStrategy create(
			KopfundZahlundKanteMoveFactory moveFactory);

}
