package de.raldatia.gaming.ipspiel24.ssp.domain;

/**
 * Encapsulates the three possible actions a {@link SspPlayer} can choose from
 * 
 */
public enum SspPossibleChoice {
    /**
     * Declaration order fixes ordinal values and the order of values().
     */
    SPC_ROCK,
    SPC_PAPER,
    SPC_SCISSORS;
}
