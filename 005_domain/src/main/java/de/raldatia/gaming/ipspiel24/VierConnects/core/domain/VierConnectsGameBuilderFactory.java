/*
 * Declares the factory that creates a game builder from an InputProvider. It also names the
 * parameters for the row count, the column count and the player using crosses.
 */
package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

import de.raldatia.gaming.core.domain.GameBuilderFactory;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.ui.InputProvider;

public interface VierConnectsGameBuilderFactory extends GameBuilderFactory {

    String PARAM_NR_OF_ROWS = "nrOfRows";

    String PARAM_NR_OF_COLUMNS = "nrOfColumns";

    String PARAM_PLAYER_USING_CROSSES = "playerUsingCrosses";


    @Override
    VierConnectsGameBuilder createGameBuilder(InputProvider inputProvider) throws GameException;

}
