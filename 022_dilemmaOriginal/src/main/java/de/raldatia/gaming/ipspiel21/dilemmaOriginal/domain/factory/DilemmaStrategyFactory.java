package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.DilemmaStrategy;
import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.factory.DilemmaMoveFactory;

/**
 * Zentrale Schnittstelle über die Strategien für das Dilemmaspiel eingebunden werden.
 * Diese Schnittstelle kann über das Java Service Provider Interface Feature geladen werden.
 */
@FunctionalInterface
public interface DilemmaStrategyFactory {

    /**
     * Erstellt eine Strategie für das Dilemmaspiel.
     *
     * @param moveFactory MoveFactory mit der die Moves der Strategie erzeugt werden sollten.
     *
     * @return Die Strategie für das Dilemmaspiel.
     */
    DilemmaStrategy create(DilemmaMoveFactory moveFactory);

}
