package de.raldatia.gaming.ipspiel21.freizeit.domain.impl;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayer;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitPlayerBuilder;
import de.raldatia.gaming.ipspiel21.freizeit.domain.FreizeitState;
import de.raldatia.gaming.ipspiel21.freizeit.moves.impl.AbstractFreizeitMove;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Default implementation of {@link FreizeitState}.
 */
final class FreizeitStateImpl implements FreizeitState {
    
    /** The first {@link FreizeitPlayer}. */
    private final FreizeitPlayer firstPlayer;
    /** The second {@link FreizeitPlayer}. */
    private final FreizeitPlayer secondPlayer;
    /** Map containing the players and their moves. */
    private final Map<FreizeitPlayer, AbstractFreizeitMove> playerMove;
    /** Map containing the Player names and their state. */
    private final Map<String,PlayerState> playerStateMap;
    /** Map containing Players with their outcome. */
    private final Map<String, Double> outcomePlayerMap;
    
    /**
     * Standard constructor with given {@link FreizeitPlayerBuilder}s to create the {@link Player}s.
     * @param firstPlayerBuilder The builder to create the corresponding {@link Player}, must not be {@code null}.
     * @param secondPlayerBuilder The builder to create the corresponding {@link Player}, must not be {@code null}.
     * @throws GameException Thrown, if the {@link Player} could not be created.
     */
    FreizeitStateImpl(FreizeitPlayerBuilder firstPlayerBuilder, FreizeitPlayerBuilder secondPlayerBuilder) throws GameException {
        // Passing this before the maps below are assigned means the builders must not ask the
        // state for player states or outcomes.
        this.firstPlayer  = Objects.requireNonNull(firstPlayerBuilder,  "firstPlayerBuilder").build(this);
        this.secondPlayer = Objects.requireNonNull(secondPlayerBuilder, "secondPlayerBuilder").build(this);
        this.outcomePlayerMap = new LinkedHashMap<>();
        this.playerStateMap = new LinkedHashMap<>();
        playerStateMap.put(this.firstPlayer.getName(), PlayerState.PLAYING);
        playerStateMap.put(this.secondPlayer.getName(), PlayerState.PLAYING);
        this.playerMove = new LinkedHashMap<>();
        // Checked after the maps are filled; with equal names the second put above has already
        // overwritten the first entry, which is why construction fails here.
        if (this.firstPlayer.getName().equals(this.secondPlayer.getName())) {
            throw new IllegalArgumentException(String.format("Both players have the same name '%s'.", firstPlayer.getName()));
        }
    }
    
    /**
     * Internal constructor to create a deep-copy.
     * @param source The source state that will be copied with deep-copy, must not be {@code null}.
     */
    FreizeitStateImpl(FreizeitStateImpl source) {
        // Players are recreated bound to this copy, so their state and outcome lookups read this
        // copy's maps.
        this.firstPlayer = source.firstPlayer.deepCopy(this);
        this.secondPlayer = source.secondPlayer.deepCopy(this);
        this.outcomePlayerMap = new LinkedHashMap<>(source.outcomePlayerMap);
        this.playerStateMap = new LinkedHashMap<>();
        playerStateMap.put(this.firstPlayer.getName(), source.playerStateMap.get(this.firstPlayer.getName()));
        playerStateMap.put(this.secondPlayer.getName(), source.playerStateMap.get(this.secondPlayer.getName()));
        // Recorded answers are not carried over; the copy starts with no moves, so every player
        // counts as still to answer.
        this.playerMove = new LinkedHashMap<>();
    }
    
    @Override
    public FreizeitPlayer getFirstPlayer() {
        return this.firstPlayer;
    }
    
    @Override
    public FreizeitPlayer getSecondPlayer() {
        return this.secondPlayer;
    }
    
    @Override
    public String toString() {
        return String.format("FreizeitState[firstPlayer=%s, secondPlayer=%s]", firstPlayer, secondPlayer);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FreizeitStateImpl) {
            FreizeitStateImpl other = (FreizeitStateImpl) obj;
            // Compares players only; since player equality includes state and outcome, this covers
            // those indirectly but ignores recorded moves.
            return this.firstPlayer.equals(other.firstPlayer)
                   && this.secondPlayer.equals(other.secondPlayer);
        }
        return false;
    }
    
    @Override
    public FreizeitState deepCopy() {
        return new FreizeitStateImpl(this);
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.firstPlayer, this.secondPlayer);
    }
    
    public Map<String, FreizeitPlayer> getPlayers() {
        // Built fresh on each call with the first player first; callers may change it without
        // affecting this state.
        Map<String, FreizeitPlayer> result = new LinkedHashMap<>();
        result.put(this.firstPlayer.getName(), this.firstPlayer);
        result.put(this.secondPlayer.getName(), this.secondPlayer);
        return result;
    }
    
    @Override
    public PlayerState getPlayerState(String playerName) throws IllegalArgumentException {
        PlayerState playerState = playerStateMap.get(playerName);
        if (playerState != null) {
            return playerState;
        } else {
            throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
        }
    }
    
    public void setPlayerState(String playerName, PlayerState newState) throws IllegalArgumentException {
        if (playerStateMap.containsKey(playerName)) {
            playerStateMap.put(playerName, newState);
            // Going back to PLAYING drops any stored outcome, so getPlayerOutcome then falls back
            // to the interface default.
            if (newState.equals(PlayerState.PLAYING)) { // A player who is playing again has no outcome yet.
                outcomePlayerMap.remove(playerName);
            }
        } else {
            throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
        }
    }
    
    @Override
    public Optional<Double> getPlayerOutcome(String playerName) throws IllegalArgumentException {
        if (playerStateMap.containsKey(playerName)) {
            Double outcome = outcomePlayerMap.get(playerName);
            return outcome != null ? Optional.of(outcome) : FreizeitState.super.getPlayerOutcome(playerName);
        } else {
            throw new IllegalArgumentException(String.format("Unknown player %s.", playerName));
        }
    }
    
    public void setPlayerOutcome(String playerName, double newOutcome) throws IllegalArgumentException{
        if (playerStateMap.containsKey(playerName)) {
            outcomePlayerMap.put(playerName, newOutcome);
        } else {
            throw new IllegalArgumentException(String.format("Unknown player %s was found.", playerName));
        }
    }
    
    @Override
    public AbstractFreizeitMove getPlayerMove(FreizeitPlayer player) {
        // Returns null for a player who has not answered yet.
        return playerMove.get(player);
    }
    
    /**
     * Players are keys in playerMove, so this relies on their equals and hashCode; the result is
     * empty once both have answered.
     */
    public Set<FreizeitPlayer> computeNextPlayers() {
        Set<FreizeitPlayer> playersWithoutAnswer = new LinkedHashSet<>();
        if (!(this.playerMove.containsKey(this.getFirstPlayer()))) {
            playersWithoutAnswer.add(this.firstPlayer);
        }
        if (!(this.playerMove.containsKey(this.getSecondPlayer()))) {
            playersWithoutAnswer.add(this.secondPlayer);
        }
        return playersWithoutAnswer;
    }
    
    public void nextTurn() {
        // Outcomes and results are decided only once both answers are in; with one answer missing
        // this does nothing.
        Set<FreizeitPlayer> playersWithoutAnswer = computeNextPlayers();
        if (playersWithoutAnswer.isEmpty()) {
            // Both outcomes must be set before either player state, because setNewPlayerState
            // compares the two outcomes.
            setNewOutcomes(firstPlayer, secondPlayer);
            setNewOutcomes(secondPlayer, firstPlayer);
            setNewPlayerState(firstPlayer);
            setNewPlayerState(secondPlayer);
        }
    }
    
    /**
     * Method to get the outcomes of the players with their state and sets them.
     * @param player the Player whose outcome is looked up and set.
     * @param opponent the Player whose move decides the outcome of 'player'.
     */
    private void setNewOutcomes(FreizeitPlayer player, FreizeitPlayer opponent) {
        AbstractFreizeitMove ownMove = this.getPlayerMove(player);
        AbstractFreizeitMove opponentMove = this.getPlayerMove(opponent);
        // Looks up own move, then the opponent's move; for example, own soccer against cinema
        // reads outcomes[soccer][cinema]. A move missing from the table gives a
        // NullPointerException.
        Double outcome = player.getPossibleOutcomes().get(ownMove).get(opponentMove);
        this.setPlayerOutcome(player.getName(), outcome);
    }
    
    /**
     * Method to get the {@link PlayerState} of the given {@link FreizeitPlayer}.
     * @param player the {@link FreizeitPlayer} of which to get the {@link PlayerState} from sets it, must not be {@code null}.
     */
    private void setNewPlayerState(FreizeitPlayer player) {
        if (player == null) {
            throw new IllegalArgumentException("The player was not found");
        }
        
        // Finds the opponent by inequality; the names are checked to differ, so exactly one
        // candidate remains.
        Optional<FreizeitPlayer> otherPlayer = getPlayers()
                                                    .values()
                                                    .stream()
                                                    .filter(candidate -> !player.equals(candidate))
                                                    .findAny();
        Optional<Double> outcome1Option = player.getOutcome();
        Optional<Optional<Double>> outcome2Option = otherPlayer.map(Player::getOutcome);
        if (outcome1Option.isEmpty() || outcome2Option.isEmpty() || outcome2Option.get().isEmpty()) {
            throw new IllegalArgumentException("At least one of the outcomes of the players was not found");
        }
        Double outcome1 = outcome1Option.get();
        Double outcome2 = outcome2Option.get().get();
        // Higher outcome wins, for example 2.0 against 1.0 gives WON; equal values give DRAW.
        if (outcome1 > outcome2) {
            setPlayerState(player.getName(), PlayerState.WON);
        } else if (outcome1 < outcome2) {
            setPlayerState(player.getName(), PlayerState.LOST);
        } else {
            setPlayerState(player.getName(), PlayerState.DRAW);
        }
    }
    
    @Override
    public void setAnswer(FreizeitPlayer player, AbstractFreizeitMove answer) {
        try {
            // Each player may answer only once per state; a second answer is rejected.
            if (playerMove.containsKey(player)) {
                throw new IllegalArgumentException(String.format("Player %s have already given an answer", player));
            }
            playerMove.put(player, answer);
        } catch (Exception e) {
            // Any failure, including the duplicate check above, surfaces as
            // IllegalArgumentException wrapping the cause.
            throw new IllegalArgumentException(e);
        }
    }
    
}
