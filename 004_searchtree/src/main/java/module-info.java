/**
 * Declares the search module, passes the core domain on to its dependents, and exports and opens
 * both packages.
 */
module de.raldatia.gaming.ipspiel22.searchtree {
    requires transitive de.raldatia.gaming.core;

    exports de.raldatia.gaming.ipspiel22.searchtree.domain;
    exports de.raldatia.gaming.ipspiel22.searchtree.algorithm;
    opens de.raldatia.gaming.ipspiel22.searchtree.algorithm;
    opens de.raldatia.gaming.ipspiel22.searchtree.domain;
}
