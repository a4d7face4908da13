/*
 * Collects every strategy factory registered through the Java service loader into a new list on
 * each call. The module declaration's uses clause is what lets this lookup work.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain.factory;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class VGDefaultStrategyFactoryProvider implements VGStrategyFactoryProvider {
	@Override
	public List<VGStrategyFactory> getStrategyFactories() {
		final ServiceLoader<VGStrategyFactory> services = ServiceLoader.load(VGStrategyFactory.class);
		final List<VGStrategyFactory> list = new ArrayList<>();
		services.iterator().forEachRemaining(list::add);
		return list;
	}
}
