/*
 * Holds one game's changing state: a board, the ordered players and whose turn it is. Callers
 * advance the turn with nextTurn and report each finished move through onMoveCompleted. That
 * method checks the board and, once the game ends, sets every player's state to won, lost or draw.
 * From then on computeNextPlayers yields nobody, while deepCopy gives an independent state with
 * its own board and players.
 */
package de.raldatia.gaming.ipspiel23.c4.domain.impl;

import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Board;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4Solution;
import de.raldatia.gaming.ipspiel23.c4.domain.IC4State;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public class C4State implements IC4State {

    private final IC4Board board;
    private final IC4Player[] players;
    /**
     * Index into players. It starts at 0, so the player with token 1 moves first, and nextTurn
     * keeps it within 0..players.length-1.
     */
    private int currentPlayerIndex;

    /**
     * Built lazily by getPlayers and never rebuilt afterwards.
     */
    private Map<String, IC4Player> playerMap;

    public C4State(IC4Player[] players, IC4Board board) {
        this.board = Objects.requireNonNull(board, "board");
        this.players = Objects.requireNonNull(players, "players");

        // Token i+1 must sit at index i, e.g. tokens 1 then 2. Any gap, duplicate or reordering
        // throws, and a null element fails on getToken. An empty array passes this check.
        for (var i = 0; i < players.length; ++i) {
            if (players[i].getToken() != (i + 1)) {
                throw new IllegalArgumentException(
                    String.format("The 'players' array must be ordered by player tokens ascending, starting at token 1 " +
                    "and incrementing by 1 for each following player!. Player %s at index %s violates this rule!",
                        players[i], i));
            }
        }
    }

    /**
     * The copy leaves playerMap null, so its first getPlayers call maps the copied players rather
     * than the source's.
     */
    private C4State(C4State source) {
        board = source.board.deepCopy();
        players = new IC4Player[source.players.length];
        currentPlayerIndex = source.currentPlayerIndex;
        for (int i = 0; i < players.length; i++) {
            players[i] = source.players[i].deepCopy();
        }
    }

    public Map<String, IC4Player> getPlayers() {
        if (playerMap == null) {
            var localPlayerMap = new HashMap<String, IC4Player>(this.players.length);
            for (var player : this.players) {
                // Keys are player names, so of two players with the same name only the later one
                // stays in the map.
                localPlayerMap.put(player.getName(), player);
            }

            playerMap = localPlayerMap;
        }
        return playerMap;
    }

    public Set<IC4Player> computeNextPlayers(){
        var currentPlayer = getCurrentPlayer();
        // Yields the current player only while it is PLAYING. Once gameOver has set WON, LOST or
        // DRAW, the set is empty.
        if (currentPlayer.getState().equals(PlayerState.PLAYING)) {
            return Collections.singleton(currentPlayer);
        } else return Collections.emptySet();

    }

    public void nextTurn() {
        // Wraps around, e.g. with two players 0 -> 1 -> 0. With an empty players array the modulo
        // divides by zero.
        this.currentPlayerIndex = (this.currentPlayerIndex + 1) % this.players.length;
    }

    @Override
    public IC4State deepCopy() {
        return new C4State(this);
    }

    @Override
    public IC4Board getBoard() {
        return board;
    }
    
    @Override
    public IC4Player getCurrentPlayer() {
        return this.players[this.currentPlayerIndex];
    }

    @Override
    public void onMoveCompleted() {
        // The cheaper first-match search runs after every move. The full set of solutions is only
        // gathered once a win is known, so gameOver can credit every owner of a line.
        var solution = this.board.tryFindFirstSolution();

        if (solution.isPresent()) {
            var solutions = this.board.findAllSolutions();
            gameOver(Optional.of(solutions));
        }
        else {
            // A full board without any solution ends in a draw. Otherwise no state changes and the
            // game goes on.
            var isFull = this.board.isFull();
            if (isFull) {
                gameOver(Optional.empty());
            }
        }
    }

    private void gameOver(Optional<Set<IC4Solution>> optionalSolutions){
        if (optionalSolutions.isPresent()) {
            var solutions = optionalSolutions.get();
            for (var player : players) {
                // A player wins if it owns at least one solution, and every other player loses. If
                // several players own lines, each of them is set WON.
                if (solutions.stream().anyMatch(sln -> sln.getOwner().equals(player))) {
                    player.setState(PlayerState.WON);
                }
                else {
                    player.setState(PlayerState.LOST);
                }
            }
        }
        else {
            for (var player : players) {
                player.setState(PlayerState.DRAW);
            }
        }
    }

    @Override
    public String toString() {
        var builder = new StringBuilder(64);
        builder
            .append("C4State [")
            .append("board=").append(this.board.toString())
            .append(", players=").append(Arrays.toString(this.players))
            .append(", currentPlayer=").append(this.players[this.currentPlayerIndex].toString())
            .append(']');
        return builder.toString();
    }
}
