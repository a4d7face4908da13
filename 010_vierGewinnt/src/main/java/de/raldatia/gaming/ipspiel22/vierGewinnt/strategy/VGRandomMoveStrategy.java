package de.raldatia.gaming.ipspiel22.vierGewinnt.strategy;

import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGAnswerEnum;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGField;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGPlayer;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGState;
import de.raldatia.gaming.ipspiel22.vierGewinnt.domain.VGStrategy;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.VGMove;
import de.raldatia.gaming.ipspiel22.vierGewinnt.moves.factory.VGMoveFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;

/*
    This class creates all given Columnmoves in a list
    If the check indicates that the column is full of chips, that move which is mapped to this column is removed from
    the list.

    The next Move to be eventually executed is randomly selected and then forwarded to the next move to be executed
 */
public class VGRandomMoveStrategy implements VGStrategy {
    /**
     * Keeps a list of the move objects for the columns that are still open and removes each one
     * once its column is full.
     */
    private static final Random RANDOM = new Random();

    /**
     * Refilled on every call, as one instance serves every game; the moves of full columns are
     * then removed.
     */
    private final List<VGMove> movesList;

    private final VGMove firstColumn;
    private final VGMove secondColumn;
    private final VGMove thirdColumn;
    private final VGMove fourthColumn;
    private final VGMove fifthColumn;
    private final VGMove sixthColumn;
    private final VGMove seventhColumn;

    /**
     * The moves are kept in fields so that contains and remove find the same objects in the list.
     */
    public VGRandomMoveStrategy(final VGMoveFactory moveFactory) {
        firstColumn = moveFactory.createFirstColumnMove();
        secondColumn = moveFactory.createSecondColumnMove();
        thirdColumn = moveFactory.createThirdColumnMove();
        fourthColumn = moveFactory.createFourthColumnMove();
        fifthColumn = moveFactory.createFifthColumnMove();
        sixthColumn = moveFactory.createSixthColumnMove();
        seventhColumn = moveFactory.createSeventhColumnMove();

        //Creating a List which contains every move that is possible at first
        this.movesList = new ArrayList<>(Arrays.asList(firstColumn, secondColumn, thirdColumn, fourthColumn,
                fifthColumn, sixthColumn, seventhColumn));
    }

    @Override
    public Optional<VGMove> computeNextMove(final int gameId, final VGPlayer player, final VGState state) {
        this.movesList.clear();
        this.movesList.addAll(Arrays.asList(firstColumn, secondColumn, thirdColumn, fourthColumn, fifthColumn,
                sixthColumn, seventhColumn));
        //Checks if the next or rather top Field of a Column is clickable, no top Field indicates that the column is
        //full of chips
        this.checkFirstColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FIRSTCOLUMN));
        this.checkSecondColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SECONDCOLUMN));
        this.checkThirdColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.THIRDCOLUMN));
        this.checkFourthColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FOURTHCOLUMN));
        this.checkFifthColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.FITFHCOLUMN));
        this.checkSixthColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SIXTHCOLUMN));
        this.checkSeventhColumn(state.getBoard().getNextFieldInColumn(VGAnswerEnum.SEVENTHCOLUMN));

        //Forwards a random column move that is still executable
        final int index = RANDOM.nextInt(this.movesList.size());
        return Optional.of(this.movesList.get(index));
    }

    //Removes a column move if the column is full of chips
    private void checkFirstColumn(final VGField vgField) {
        if ((this.movesList.contains(this.firstColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.firstColumn);
        }
    }

    private void checkSecondColumn(final VGField vgField) {
        if ((this.movesList.contains(this.secondColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.secondColumn);
        }
    }

    private void checkThirdColumn(final VGField vgField) {
        if ((this.movesList.contains(this.thirdColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.thirdColumn);
        }
    }

    private void checkFourthColumn(final VGField vgField) {
        if ((this.movesList.contains(this.fourthColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.fourthColumn);
        }
    }

    private void checkFifthColumn(final VGField vgField) {
        if ((this.movesList.contains(this.fifthColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.fifthColumn);
        }
    }

    private void checkSixthColumn(final VGField vgField) {
        if ((this.movesList.contains(this.sixthColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.sixthColumn);
        }
    }

    private void checkSeventhColumn(final VGField vgField) {
        if ((this.movesList.contains(this.seventhColumn)) && Objects.isNull(vgField)) {
            this.movesList.remove(this.seventhColumn);
        }
    }

    @Override
    public String toString() {
        return VGRandomMoveStrategy.class.getSimpleName();
    }
}
