/**
 * Publishes the memory API and implementation, and registers its observer factory as an
 * ObserverFactory service.
 */
module de.raldatia.gaming.memory {
  requires transitive de.raldatia.gaming.core;
  exports de.raldatia.gaming.memory;
  exports de.raldatia.gaming.memory.impl;
  provides de.raldatia.gaming.core.domain.ObserverFactory with
  de.raldatia.gaming.memory.impl.MemoryObserverFactoryImpl;
  opens de.raldatia.gaming.memory;
}
