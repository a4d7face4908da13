/**
 * Declares the module that exports and opens both search-tree packages and passes the core game
 * module on to its readers.
 */
module de.raldatia.gaming.ipspiel21.searchtrees {
    //dependencies
    requires transitive de.raldatia.gaming.core;
    //exports
    exports de.raldatia.gaming.ipspiel21.searchtrees.domain;
    exports de.raldatia.gaming.ipspiel21.searchtrees.domain.impl;
    //opens
    opens de.raldatia.gaming.ipspiel21.searchtrees.domain;
    opens de.raldatia.gaming.ipspiel21.searchtrees.domain.impl;


}
