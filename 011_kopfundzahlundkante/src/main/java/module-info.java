/**
 * Module for this game; it depends on the core module transitively, so modules reading this one
 * also read the core types.
 */
module de.raldatia.gaming.ipspiel22.kopfundzahl {
	requires transitive de.raldatia.gaming.core;
	requires java.logging;

	// Opens these packages for reflective access at runtime; the strategy package is opened but
	// not exported, so other modules reach it only through reflection and the services below.
	opens de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;
	opens de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves;
	opens de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy;

	exports de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain;
	exports de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory;
	exports de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves;
	exports de.raldatia.gaming.ipspiel22.kopfundzahlundkante.moves.factory;

	// Lets code in this module look up strategy factories through ServiceLoader.
	uses de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory.KopfundZahlStrategyFactory;

	// Registers the game builder factory for ServiceLoader lookups of GameBuilderFactory, which
	// relies on its public no-argument constructor.
	provides de.raldatia.gaming.core.domain.GameBuilderFactory with
			de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.impl.KopfundZahlundKanteGameBuilderFactoryImpl;

	// Registers four strategy factories as providers of the factory interface this module uses.
	provides de.raldatia.gaming.ipspiel22.kopfundzahlundkante.domain.factory.KopfundZahlStrategyFactory with
			de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy.KopfundZahlundKanteKopfStrategyFactory,
			de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy.KopfundZahlundKanteZahlStrategyFactory,
			de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy.KopfundZahlundKanteKanteStrategyFactory,
			de.raldatia.gaming.ipspiel22.kopfundzahlundkante.strategy.KopfundZahlundKanteRandomStrategyFactory;

}
