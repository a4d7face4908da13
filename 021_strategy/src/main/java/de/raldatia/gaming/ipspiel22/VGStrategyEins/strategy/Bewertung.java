/*
 * Adapts a four-in-a-row state to the MinMaxGame search interface. It lists the playable columns,
 * plays a column for the strategy's player on a deep copy of the state, and undoes plays by
 * restoring saved states. evaluateStateful scores the current state by adding a fixed weight for
 * every chip of the current player's colour. The weights run from 13 at the middle of both
 * coordinate ranges down to 3 at the grid's corners. The seven column moves are built once from
 * the factory, so getPossibleMoves and commitMove work with the same objects. commitMove and
 * rollbackMove share the state field and a stack of earlier states, so their calls must pair up in
 * nested order.
 */
package de.raldatia.gaming.ipspiel22.VGStrategyEins.strategy;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.PlayerState;
import de.raldatia.gaming.ipspiel22.searchtree.domain.MinMaxGame;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGBoard;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGFieldState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPosition;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Bewertung implements MinMaxGame<VGPlayer, VGState, VGMove> {


	/**
	 * The player whose chip colour every committed move uses, whatever turn the state records.
	 */
	final private VGPlayer player;
	/**
	 * The state being searched; each commit replaces it with a modified deep copy, and each
	 * rollback restores an earlier object from states.
	 */
	private VGState state;
	final private VGMoveFactory movesFactory;
	/**
	 * Built once in the constructor; getPossibleMoves hands out these instances, and commitMove
	 * identifies a move by equality with them.
	 */
	final private VGMove firstColumn;
	final private VGMove secondColumn;
	final private VGMove thirdColumn;
	final private VGMove fourthColumn;
	final private VGMove fifthColumn;
	final private VGMove sixthColumn;
	final private VGMove seventhColumn;
	/**
	 * Stack of the states saved by commitMove, newest last, popped by rollbackMove.
	 */
	private final List<VGState> states = new ArrayList<>();

	public Bewertung(VGPlayer player, VGState state, VGMoveFactory movesFactory){
		this.player = player;
		this.state = state;
		this.movesFactory = movesFactory;
		this.firstColumn = movesFactory.createFirstColumnMove();
		this.secondColumn = movesFactory.createSecondColumnMove();
		this.thirdColumn = movesFactory.createThirdColumnMove();
		this.fourthColumn = movesFactory.createFourthColumnMove();
		this.fifthColumn = movesFactory.createFifthColumnMove();
		this.sixthColumn = movesFactory.createSixthColumnMove();
		this.seventhColumn = movesFactory.createSeventhColumnMove();
	}


	/**
	 * Sums the positional weights of the current player's chips on the board.
	 */
	public double evaluateStateful(){

		// The colour scored is that of the player whose turn the state records, which is not
		// necessarily this.player.
		VGPlayer currentPlayer = this.state.getCurrentPlayer();
		VGBoard board = this.state.getBoard();

		List<List<? extends VGField>> fields = board.getFields();

		List<VGField> fieldWithRed = new ArrayList<>();
		List<VGField> fieldWithYellow = new ArrayList<>();

		// Every field is visited once and sorted into red or yellow; fields in any other state
		// count for neither colour.
		for(List<? extends VGField> row : fields){
			for(VGField field : row){
				if(field.getState() == VGFieldState.RED) {
					fieldWithRed.add(field);
				} else if (field.getState() == VGFieldState.YELLOW) {
					fieldWithYellow.add(field);
				}
			}
		}

		int redPlayerScore = calcPlayerPoints(fieldWithRed);
		int yellowPlayerScore = calcPlayerPoints(fieldWithYellow);
		// Only the score for the current player's colour is returned. For example, red chips on
		// (3,2) and (0,0) with red to move give 13 + 3 = 16.
		if(currentPlayer.isUsingRedChips()) {
			return redPlayerScore;
		} else {
			return yellowPlayerScore;
		}
	}

	/**
	 * Adds each field's weight from the chain of lookups that starts at checkIfPositionWorth13; an
	 * empty list gives 0.
	 */
	private int calcPlayerPoints(List<VGField> positions) {
		int score = 0;
		for (VGField vgField : positions) {
			score += this.checkIfPositionWorth13(vgField);
		}
		return score;
	}

	/**
	 * Weights are tried from highest to lowest, and each method falls through to the next.
	 * Together the tables list each of the 42 positions with first coordinate 0 to 6 and second
	 * coordinate 0 to 5 exactly once, so only a position outside that grid reaches 0. Matching
	 * uses List.contains and so relies on VGPosition equality.
	 */
	private int checkIfPositionWorth13(VGField vgField) {
		List<VGPosition>is13 = new ArrayList<>();
		is13.add(new VGPosition(3,2));
		is13.add(new VGPosition(3,3));

		if(is13.contains(vgField.getPosition())) {
			return 13;
		}
		return checkIfPositionWorth11(vgField);
	}

	private int checkIfPositionWorth11(VGField vgField) {

		List<VGPosition>is11 = new ArrayList<>();
		is11.add(new VGPosition(2,3));
		is11.add(new VGPosition(2,2));
		is11.add(new VGPosition(4,2));
		is11.add(new VGPosition(4,3));

		if(is11.contains(vgField.getPosition())) {
			return 11;
		}

		return checkIfPositionWorth8(vgField);
	}

	/**
	 * The weights are symmetric: replacing the first coordinate x by 6 - x, or the second
	 * coordinate y by 5 - y, keeps the value, so (3,1) and (3,4) both give 8.
	 */
	private int checkIfPositionWorth8(VGField vgField) {

		List<VGPosition>is8 = new ArrayList<>();
		is8.add(new VGPosition(3,4));
		is8.add(new VGPosition(3,1));

		if(is8.contains(vgField.getPosition())) {
			return 8;
		}

		return checkIfPositionWorth7(vgField);
	}
	/**
	 * For example, (1,2) appears in no higher table, so the lookup passes through 13, 11 and 8
	 * before returning 7 here.
	 */
	private int checkIfPositionWorth7(VGField vgField) {

		List<VGPosition>is7 = new ArrayList<>();
		is7.add(new VGPosition(1,2));
		is7.add(new VGPosition(1,3));
		is7.add(new VGPosition(2,1));
		is7.add(new VGPosition(2,4));
		is7.add(new VGPosition(3,5));
		is7.add(new VGPosition(3,0));
		is7.add(new VGPosition(4,4));
		is7.add(new VGPosition(4,1));
		is7.add(new VGPosition(5,3));
		is7.add(new VGPosition(5,2));

		if(is7.contains(vgField.getPosition())) {
			return 7;
		}

		return checkIfPositionWorth6(vgField);
	}

	private int checkIfPositionWorth6(VGField vgField) {

		List<VGPosition>is6 = new ArrayList<>();
		is6.add(new VGPosition(1,1));
		is6.add(new VGPosition(1,4));
		is6.add(new VGPosition(5,1));
		is6.add(new VGPosition(5,4));

		if(is6.contains(vgField.getPosition())) {
			return 6;
		}

		return checkIfPositionWorth5(vgField);
	}

	private int checkIfPositionWorth5(VGField vgField) {

		List<VGPosition>is5 = new ArrayList<>();
		is5.add(new VGPosition(0,3));
		is5.add(new VGPosition(0,2));
		is5.add(new VGPosition(2,0));
		is5.add(new VGPosition(2,5));
		is5.add(new VGPosition(4,0));
		is5.add(new VGPosition(4,5));
		is5.add(new VGPosition(6,2));
		is5.add(new VGPosition(6,3));

		if(is5.contains(vgField.getPosition())) {
			return 5;
		}

		return checkIfPositionWorth4(vgField);
	}
	private int checkIfPositionWorth4(VGField vgField) {

		List<VGPosition>is4 = new ArrayList<>();
		is4.add(new VGPosition(0,1));
		is4.add(new VGPosition(0,4));
		is4.add(new VGPosition(1,0));
		is4.add(new VGPosition(1,5));
		is4.add(new VGPosition(5,5));
		is4.add(new VGPosition(5,0));
		is4.add(new VGPosition(6,4));
		is4.add(new VGPosition(6,1));

		if(is4.contains(vgField.getPosition())) {
			return 4;
		}

		return checkIfPositionWorth3(vgField);

	}
		/**
		 * The last table holds the four corners of the grid; a position that appears in none of
		 * the tables scores 0.
		 */
		private int checkIfPositionWorth3(VGField vgField) {

		List<VGPosition>is3 = new ArrayList<>();
		is3.add(new VGPosition(0,0));
		is3.add(new VGPosition(0,5));
		is3.add(new VGPosition(6,0));
		is3.add(new VGPosition(6,5));

		if(is3.contains(vgField.getPosition())) {
			return 3;
		}
		return 0;

	}

	public boolean isGameOver() {
		return player.getState() != PlayerState.PLAYING;
	}

	/**
	 * Checks the seven columns in order and adds the prebuilt move for each column whose next free
	 * field is non-null. If every column is full, the list is empty. The shuffle makes the order
	 * of the returned moves random on every call.
	 */
	public List<VGMove> getPossibleMoves() {
		List<VGMove> possibleMoves = new ArrayList<>();
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FIRSTCOLUMN))) {
			possibleMoves.add(firstColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SECONDCOLUMN))) {
			possibleMoves.add(secondColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.THIRDCOLUMN))) {
			possibleMoves.add(thirdColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FOURTHCOLUMN))) {
			possibleMoves.add(fourthColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FITFHCOLUMN))) {
			possibleMoves.add(fifthColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SIXTHCOLUMN))) {
			possibleMoves.add(sixthColumn);
		}
		if (Objects.nonNull(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SEVENTHCOLUMN))) {
			possibleMoves.add(seventhColumn);
		}
		Collections.shuffle(possibleMoves);
		return possibleMoves;


	}

	/**
	 * The move must come from getPossibleMoves for the current state, because the chosen column's
	 * next field is dereferenced without a null check. The chip colour always comes from
	 * this.player.
	 */
	@Override
	public void commitMove(VGMove move) throws GameException {
		// Saved before the move, which is made on a copy, so the pre-move state can be restored.
		states.add(state);
		state = state.deepCopy();
		// Moves are matched by equality against the factory-created column moves, which
		// getPossibleMoves offers. A move equal to none of them changes nothing beyond the copy.
		if (move.equals(firstColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(), state.getBoard().getNextFieldInColumn(VGAnswerEnum.FIRSTCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(secondColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.SECONDCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(thirdColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.THIRDCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(fourthColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.FOURTHCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(fifthColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.FITFHCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(sixthColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.SIXTHCOLUMN).getPosition()).applyTo(state, player);
		} else if (move.equals(seventhColumn)) {
			movesFactory.createTokenMove(player.isUsingRedChips(),state.getBoard().getNextFieldInColumn(VGAnswerEnum.SEVENTHCOLUMN).getPosition()).applyTo(state, player);
		}
	}

	/**
	 * Commits and rollbacks must nest. A rollback with nothing saved calls remove(-1) and throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public void rollbackMove(VGMove move) {
		// Restores the state recorded last, before the matching commit; the move argument is not
		// used.
		state = states.remove(states.size() - 1);
	}
}
