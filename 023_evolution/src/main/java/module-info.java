    /**
     * Exports and opens the evolution package; core types pass on to users transitively.
     */
    module de.raldatia.gaming.ipspiel21.evolution {
        requires transitive de.raldatia.gaming.core;
        exports de.raldatia.gaming.ipspiel21.evolution;
        opens de.raldatia.gaming.ipspiel21.evolution;
    }
