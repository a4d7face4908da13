/*
 * Collects a player's name and payoff table through chainable setters and turns them into a
 * MuenzwurfPlayerImpl on build. The table maps a first choice to a second choice to a Double
 * score, and build rejects it unless all four heads/tails pairs hold a non-null value. The setters
 * may be called in any order and more than once, with the last value kept, but both must have been
 * called before build.
 */
package de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayer;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfPlayerBuilder;
import de.raldatia.gaming.ipspiel24.muenzwurf.core.domain.MuenzwurfSide;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of a {@link MuenzwurfPlayerBuilder}.
 * 
 */
final class MuenzwurfPlayerBuilderImpl implements MuenzwurfPlayerBuilder {

    /**
     * Stays empty until changeName is called; build then fails through orElseThrow with a
     * NoSuchElementException.
     */
    private Optional<String> name = Optional.empty();

    private Optional<Map<MuenzwurfSide, Map<MuenzwurfSide, Double>>> possibleOutcomes = Optional.empty();

    @Override
    public MuenzwurfPlayerBuilderImpl changeName(final String newName) {
        this.name = Optional.of(newName);
        return this;
    }

    @Override
    public MuenzwurfPlayerBuilder changePossibleOutcomes(
            final Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> newPossibleOutcomes) {
        this.possibleOutcomes = Optional.of(newPossibleOutcomes);
        return this;
    }

    /**
     * Arguments are evaluated left to right, so a missing name is reported before a missing or
     * incomplete outcome table.
     */
    @Override
    public MuenzwurfPlayer build() throws GameException {
        return new MuenzwurfPlayerImpl( //
                this.name.orElseThrow(), //
                this.checkPossibleOutcomes(this.possibleOutcomes.orElseThrow()));
    }

    private Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> checkPossibleOutcomes(
            final Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> outcomes) {
        this.checkPossibleOutcome(outcomes, MuenzwurfSide.TAILS, MuenzwurfSide.TAILS);
        this.checkPossibleOutcome(outcomes, MuenzwurfSide.TAILS, MuenzwurfSide.HEADS);
        this.checkPossibleOutcome(outcomes, MuenzwurfSide.HEADS, MuenzwurfSide.TAILS);
        this.checkPossibleOutcome(outcomes, MuenzwurfSide.HEADS, MuenzwurfSide.HEADS);
        return outcomes;
    }

    private void checkPossibleOutcome(final Map<MuenzwurfSide, Map<MuenzwurfSide, Double>> outcomes,
            final MuenzwurfSide firstChoice, final MuenzwurfSide secondChoice) {
        // getOrDefault turns a missing outer key into an empty map, so a missing row and a missing
        // or null cell both throw; a table without a HEADS row passes both TAILS pairs and fails
        // on Heads/Tails.
        if (outcomes.getOrDefault(firstChoice, Collections.emptyMap()).get(secondChoice) == null) {
            throw new IllegalArgumentException(String.format(
                    "No outcome defined for player '%s' and combination %s/%s.", //
                    this.name, //
                    toAnswer(firstChoice), //
                    toAnswer(secondChoice)));
        }
    }

    /**
     * Any value other than HEADS is printed as Tails.
     */
    private static String toAnswer(final MuenzwurfSide value) {
        return (value == MuenzwurfSide.HEADS) ? "Heads" : "Tails";
    }

}
