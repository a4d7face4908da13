package de.raldatia.gaming.ipspiel23.dilemma.strategy.internals;

import de.raldatia.gaming.ipspiel23.dilemma.domain.DilemmaAnswerType;
import de.raldatia.gaming.ipspiel23.dilemma.domain.IDilemmaPlayer;
import de.raldatia.gaming.ipspiel23.dilemma.moves.IDilemmaMove;

/**
 * Stores the actions of a defined IDilemmaPlayer during a round. 
 */
public record DilemmaRoundPlayerData(IDilemmaPlayer player, DilemmaAnswerType answer, IDilemmaMove move) {
	
}
