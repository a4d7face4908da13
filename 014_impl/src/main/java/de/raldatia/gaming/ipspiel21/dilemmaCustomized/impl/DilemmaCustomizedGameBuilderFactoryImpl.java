/*
 * Builds dilemma games in which a player using the custom strategy is configured by asking the
 * user questions. Name, player counts and strategies come from a
 * DilemmaBasicGameBuilderFactoryImpl held as the original factory. createGameBuilder lets that
 * factory create the builder and pick each player's strategy. For each player holding a
 * DilemmaCustomStrategy, it asks for the number of past games and an initial move, then asks for a
 * number-based reply table on a follow-up provider, and stores all of it on the strategy. The two
 * moves, no then yes, feed the move list, the default initial move and every choice set.
 */
package de.raldatia.gaming.ipspiel21.dilemmaCustomized.impl;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.MaxValueValidator;
import de.raldatia.gaming.core.ui.type.validator.MinValueValidator;
import de.raldatia.gaming.ipspiel21.customCore.core.domain.CustomGameBuilderFactory;
import de.raldatia.gaming.ipspiel21.customGui.gui.CustomInputProvider;
import de.raldatia.gaming.ipspiel21.dilemmaBasic.DilemmaBasicGameBuilderFactoryImpl;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaGameBuilder;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.impl.DilemmaGameBuilderFactoryImpl;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl.DilemmaDefaultMoveFactory;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.strategy.DilemmaCustomStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public  class DilemmaCustomizedGameBuilderFactoryImpl implements GameBuilderFactory, CustomGameBuilderFactory {

    /**
     * Insertion order puts the no move first, so iterator().next() in
     * requestPlayerStrategyProperties yields the no move as the default initial move.
     */
    private final Set<DilemmaMove> moves;

    /**
     * Declared with the dilemma-specific type so that the actual-strategy getters and setters used
     * in createGameBuilder are reachable.
     */
    private final DilemmaGameBuilderFactoryImpl originalGameBuilderFactory;

    public DilemmaCustomizedGameBuilderFactoryImpl() {
        DilemmaMoveFactory moveFactory = new DilemmaDefaultMoveFactory();
        this.moves = new LinkedHashSet<>();
        this.moves.add(moveFactory.createNoMove());
        this.moves.add(moveFactory.createYesMove());
        this.originalGameBuilderFactory = new DilemmaBasicGameBuilderFactoryImpl();
    }

    @Override
    public List<? extends Move<?, ?>> getMoves() {
        // A fresh list is returned on each call, so callers cannot change the shared move set
        // through it.
        return new ArrayList<>(this.moves);
    }

    @Override
    public String getName() {
        // The original factory's name with a suffix: an original name "X" gives "XCustomized".
        return this.originalGameBuilderFactory.getName() + "Customized";
    }

    @Override
    public int getMinimumNumberOfPlayers() {
        return this.originalGameBuilderFactory.getMinimumNumberOfPlayers();
    }

    @Override
    public int getMaximumNumberOfPlayers() {
        return this.originalGameBuilderFactory.getMaximumNumberOfPlayers();
    }

    @Override
    public List<? extends Strategy<?, ?, ?>> getStrategies() {
        return this.originalGameBuilderFactory.getStrategies();
    }

    @Override
    public GameBuilder createGameBuilder(InputProvider inputProvider) throws GameException {
        try{
            // Must run before the strategy lookups below, because the actual strategies are only
            // available once the original factory has asked for them.
            DilemmaGameBuilder gameBuilder = originalGameBuilderFactory.createGameBuilder(inputProvider);

            DilemmaStrategy firstPlayerStrategy = originalGameBuilderFactory.getActualStrategyPlayer1();
            // A strategy that is not a DilemmaCustomStrategy, null included, fails this test, so
            // that player is left without extra questions.
            if(firstPlayerStrategy instanceof DilemmaCustomStrategy) {
                // The casts below rely on the keys "amountGames" and "playerMove", which
                // requestPlayerStrategyProperties registers.
                Map<String, Object> strategyProperties = this.requestPlayerStrategyProperties(inputProvider, "Strategy-Properties");
                ((DilemmaCustomStrategy) firstPlayerStrategy).setAmountOfGames((Integer) strategyProperties.get("amountGames"));
                ((DilemmaCustomStrategy) firstPlayerStrategy).setInitialMove((DilemmaMove) strategyProperties.get("playerMove"));
                // The follow-up provider is derived from the answers just collected; the
                // number-based questions are registered on it, not on the original provider.
                InputProvider numberBasedInputProvider = inputProvider.getNext(strategyProperties);
                // The resulting map holds one entry per move and threshold, keyed such as the
                // move's text plus " Numberbased100".
                Map<String, Object> configuredStrategyDataNumberBased = this.requestPlayerStrategyNumberBased(numberBasedInputProvider, "Number based set up - Strategy-Properties");
                ((DilemmaCustomStrategy) firstPlayerStrategy).setProvidedMoveData(configuredStrategyDataNumberBased);
                // Writes the configured strategy back so the original factory uses it when players
                // are built.
                this.originalGameBuilderFactory.setActualStrategyPlayer1(firstPlayerStrategy);
            }

            DilemmaStrategy secondPlayerStrategy = originalGameBuilderFactory.getActualStrategyPlayer2();
            // The same two dialogs run separately for the second player, so each custom strategy
            // keeps its own answers.
            if(secondPlayerStrategy instanceof DilemmaCustomStrategy) {
                Map<String, Object> strategyProperties = this.requestPlayerStrategyProperties(inputProvider, "Strategy-Properties");
                ((DilemmaCustomStrategy) secondPlayerStrategy).setAmountOfGames((Integer) strategyProperties.get("amountGames"));
                ((DilemmaCustomStrategy) secondPlayerStrategy).setInitialMove((DilemmaMove) strategyProperties.get("playerMove"));
                InputProvider numberBasedInputProvider = inputProvider.getNext(strategyProperties);
                Map<String, Object> configuredStrategyDataNumberBased = this.requestPlayerStrategyNumberBased(numberBasedInputProvider, "Number based set up - Strategy-Properties");
                ((DilemmaCustomStrategy) secondPlayerStrategy).setProvidedMoveData(configuredStrategyDataNumberBased);
                this.originalGameBuilderFactory.setActualStrategyPlayer2(secondPlayerStrategy);
            }

            // The wrapper forwards configuration to the original builder and also attaches an
            // observer to each built game.
            return new DilemmaCustomizedGameBuilderWrapper(gameBuilder);
        }
        catch(InputProviderException e) {
            // An abort or failure from the input dialogs becomes a GameException carrying its
            // message and the original as cause; a GameException from the original factory passes
            // through unchanged.
            throw new GameException(String.format("Creating dilemma game was aborted: %s", e.getMessage()), e);
        }
    }

    private Map<String, Object> requestPlayerStrategyProperties(InputProvider inputProvider, String title) throws GameException, InputProviderException {

        // The count of considered past games must lie between 2 and 10; the integer check and cast
        // rely on these validators. The defaults answer the questions where nobody is asked, as in
        // the contests: the last 2 games, opening with the first move offered.
        inputProvider.needInteger("amountGames",
                "Amount of considered last games",
                Optional.of(2),
                    new MinValueValidator(2), new MaxValueValidator(10))
                .needObject("playerMove", "Initial move", Optional.of(this.moves.iterator().next()),
                        this.moves);
        return inputProvider.requestData(title);
    }

    private Map<String, Object> requestPlayerStrategyNumberBased(InputProvider inputProvider, String title) throws InputProviderException{

        // By default the choice follows the opponent's majority.
        for(DilemmaMove dilemmaMove : this.moves){
            // With two moves this registers four questions: what to play when the opponent chose a
            // given move in all considered games, and in more than half of them, each defaulting
            // to that same move.
            inputProvider.needObject(dilemmaMove.toString() +" Numberbased100", "100% "+ dilemmaMove.toString() + " and my choice is: ", Optional.of(dilemmaMove), moves).needObject(dilemmaMove.toString() +" Numberbased50", ">50% "+ dilemmaMove.toString() + " and my choice is: ", Optional.of(dilemmaMove), moves);
        }
        return inputProvider.requestData(title);

    }

    @Override
    public InputProvider extendInputProvider(InputProvider inputProvider) throws InputProviderException {
        // Wraps the given provider in a CustomInputProvider.
        return new CustomInputProvider(inputProvider);
    }
}
