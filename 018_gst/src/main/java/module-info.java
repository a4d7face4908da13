/**
 * Module exporting the search-tree domain interfaces and strategies, passing its core dependency
 * on to every reader.
 */
module de.raldatia.gaming.ipspiel23.genericSearchTrees {
	requires transitive de.raldatia.gaming.core;
	exports de.raldatia.gaming.ipspiel23.gst.domain.impl;
	exports de.raldatia.gaming.ipspiel23.gst.domain;
	exports de.raldatia.gaming.ipspiel23.gst.strategies.impl;
}
