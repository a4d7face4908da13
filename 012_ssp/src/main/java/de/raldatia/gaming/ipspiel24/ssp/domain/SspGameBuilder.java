package de.raldatia.gaming.ipspiel24.ssp.domain;

import de.raldatia.gaming.core.domain.Game;
import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;
import de.raldatia.gaming.ipspiel24.ssp.moves.SspMove;

/**
 * Interface definition for the Ssp game builder.
 * 
 * There are two possible ways to configure a chosen Ssp game.
 * Either by a given input provider using the factory {@link SspGameBuilderFactory}<br>
 * or by using this game builder to set up your own Ssp game directly from within your code.
 */
public interface SspGameBuilder extends GameBuilder {

    /**
     * Creates a new player builder for the Ssp game
     * 
     * @return the created Ssp player builder to configure a new Ssp player
     */
    SspPlayerBuilder createPlayerBuilder();

    /**
     * Adds a further Ssp player to the game with a given Ssp player and his selected 
     * {@link SspStrategy}
     * 
     * @param player the Ssp player to add
     * @param firstPlayerStrategy his selected Ssp strategy
     * @return the current {@link SspGameBuilder} for method chaining
     * @throws GameException if the game already has two players or this add attempt 
     * would make the game so.
     */
    SspGameBuilder addPlayer(SspPlayer player, SspStrategy firstPlayerStrategy) throws GameException;

    /**
     * Adds the given {@link ObserverFactoryProvider} to the game to follow it's progress 
     * 
     * @param observerFactoryProvider the active observer factory to watch the progress of the game
     * @return the current {@link SspGameBuilder} for method chaining
     */
    SspGameBuilder changeObserverFactoryProvider(ObserverFactoryProvider observerFactoryProvider);

    /**
     * Builds the Ssp game with the give unique game id
     * 
     * @param id the unique game id
     * @return the configured Ssp game
     * @throws GameException if the game was specified with invalid or incomplete data
     * @throws InterruptedException if the build process was interrupted by an external event
     */
    Game<SspPlayer, SspState, SspMove, SspStrategy> build(int id) throws GameException, InterruptedException;
}
