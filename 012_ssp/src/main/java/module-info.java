/**
 * Declares the Ssp module: it exports the interface packages, opens the implementation packages to
 * reflection without exporting them, and registers its strategy factories and its game builder
 * factory as services.
 */
module de.raldatia.gaming.ipspiel24.ssp {
  // Transitive, so modules that read this one also read the core types its API uses.
  requires transitive de.raldatia.gaming.core;

  exports de.raldatia.gaming.ipspiel24.ssp.domain;
  exports de.raldatia.gaming.ipspiel24.ssp.domain.factory;
  exports de.raldatia.gaming.ipspiel24.ssp.moves;
  exports de.raldatia.gaming.ipspiel24.ssp.moves.factory;

  opens de.raldatia.gaming.ipspiel24.ssp.domain;
  opens de.raldatia.gaming.ipspiel24.ssp.domain.impl;
  opens de.raldatia.gaming.ipspiel24.ssp.moves;
  opens de.raldatia.gaming.ipspiel24.ssp.moves.impl;

  // Needed so that ServiceLoader.load(SspStrategyFactory.class) in this module can find the four
  // factories listed below.
  uses de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactory;

  provides de.raldatia.gaming.ipspiel24.ssp.domain.factory.SspStrategyFactory
      with
        de.raldatia.gaming.ipspiel24.ssp.strategy.SspOnlyScissorsStrategyFactory,
        de.raldatia.gaming.ipspiel24.ssp.strategy.SspOnlyRockStrategyFactory,
        de.raldatia.gaming.ipspiel24.ssp.strategy.SspOnlyPaperStrategyFactory,
        de.raldatia.gaming.ipspiel24.ssp.strategy.SspRandomStrategyFactory;

  provides de.raldatia.gaming.core.domain.GameBuilderFactory
      with
        de.raldatia.gaming.ipspiel24.ssp.domain.impl.SspGameBuilderFactoryImpl;
}
