/*
 * Supplies the platform with a factory named "Memory" whose observers record moves and outcomes
 * into the shared brain.
 */
package de.raldatia.gaming.memory.impl;

import de.raldatia.gaming.core.domain.Observer;
import de.raldatia.gaming.core.domain.ObserverFactory;

import java.util.Map;

/**
 * This class implements the used Interface ObserverFactory.
 *
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class MemoryObserverFactoryImpl implements ObserverFactory {

  @Override
  public String getName() {
    return "Memory";
  }

  // The parameters are ignored, so both overloads produce identical observers.
  @Override
  public Observer createObserver(final Map<String, Object> parameters) {
    return new MemoryObserverImpl();
  }

  @Override
  public Observer createObserver() {
    return new MemoryObserverImpl();
  }

}
