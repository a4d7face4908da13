/**
 * Declares the contest module and its dependencies on the core, contest, command-line and
 * evolution modules.
 */
module de.raldatia.gaming.ipspiel21.iterationalContest {
    requires transitive de.raldatia.gaming.core;
    requires transitive de.raldatia.gaming.contest;

    // libraries
    requires commons.cli;

    requires de.raldatia.gaming.ipspiel21.evolution;
}
