package de.raldatia.gaming.ipspiel23.gst.strategies.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.raldatia.gaming.core.domain.Move;
import de.raldatia.gaming.core.domain.Player;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.core.domain.State;
import de.raldatia.gaming.ipspiel23.gst.domain.IKopplung;
import de.raldatia.gaming.ipspiel23.gst.strategies.domain.IGstKopplungsMiniMaxStrategy;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A game tree of two moves for each side: A then A1 or A2, or B then B1; the scores are for the side to move.
 */
class GstKopplungNegaMaxTest {

	/**
	 * Keys are move paths: one letter is a first move and two letters are a reply.
	 * getPossibleMoves derives the tree from these keys, so a new key adds a node.
	 */
	private static final Map<String, Integer> SCORES = Map.of("A", -1000, "B", 0, "A1", -20, "A2", -18, "B1", -19);

	private static final class TreePlayer implements Player<TreePlayer> {
		@Override
		public String getName() {
			return "p";
		}

		@Override
		public PlayerState getState() {
			return PlayerState.PLAYING;
		}

		@Override
		public Optional<Double> getOutcome() {
			return Optional.empty();
		}
	}

	private static final TreePlayer PLAYER = new TreePlayer();

	/** The moves made so far. */
	private static final class TreeState implements State<TreePlayer, TreeState> {
		/**
		 * The empty path is the root; each move sets the path to its own key.
		 */
		private String path = "";

		@Override
		public Map<String, TreePlayer> getPlayers() {
			return Map.of(PLAYER.getName(), PLAYER);
		}

		@Override
		public Set<TreePlayer> computeNextPlayers() {
			return Set.of(PLAYER);
		}

		@Override
		public void nextTurn() {
		}

		@Override
		public TreeState deepCopy() {
			// The path is copied, so a move applied to the copy leaves this state as it was.
			TreeState copy = new TreeState();
			copy.path = this.path;
			return copy;
		}
	}

	private static final IKopplung<TreePlayer, TreeState> TREE = new IKopplung<>() {
		@Override
		public Optional<Collection<Move<TreePlayer, TreeState>>> getPossibleMoves(TreeState state) {
			// Children are the keys one letter longer that start with the current path. They are
			// sorted, so A comes before B and A1 before A2.
			return Optional.of(SCORES.keySet().stream().filter(path -> path.length() == state.path.length() + 1 && path.startsWith(state.path))
					.sorted().map(path -> (Move<TreePlayer, TreeState>) (target, player) -> target.path = path).collect(Collectors.toList()));
		}

		@Override
		public Optional<Integer> evalState(TreeState state) {
			return Optional.of(SCORES.get(state.path));
		}

		@Override
		public Optional<TreePlayer> getCurrentPlayer(TreeState state) {
			return Optional.of(PLAYER);
		}

		@Override
		public Optional<Boolean> getIsGameOver(TreeState state) {
			// A path of two moves ends the game, so no search goes below the replies.
			return Optional.of(state.path.length() == 2);
		}
	};

	/**
	 * A looks best to the shallowest iteration only; the deeper ones score A by its better child A1, which leaves less to
	 * the side at the root than B1.
	 */
	@Test
	void bothSearchesKeepTheBestChildAndTakeTheDeepestIteration() throws Exception {
		for (IGstKopplungsMiniMaxStrategy<TreePlayer, TreeState> search : List.<IGstKopplungsMiniMaxStrategy<TreePlayer, TreeState>>of(
				new GstKopplungNegaMax<>(), new GstKopplungNegaMaxMultithreading<>())) {
			TreeState state = new TreeState();
			// The search works on its own fresh state. The chosen move is then applied to a second
			// state so its path can be read.
			search.calculateBestMove(TREE, new TreeState(), 200).orElseThrow().applyTo(state, PLAYER);
			assertEquals("B", state.path, search.getClass().getSimpleName());
		}
	}
}
