package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.Strategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;

/**
 * Eine Strategie die im Dilemmaspiel verwendet werden kann.
 * <p>
 * Das verleiht die Grundlage dafür später zu ermöglichen beliebige Strategien per
 * SPI einzubinden.
 */
public interface DilemmaStrategy
        extends Strategy<DilemmaPlayer, DilemmaState, DilemmaMove> {
}
