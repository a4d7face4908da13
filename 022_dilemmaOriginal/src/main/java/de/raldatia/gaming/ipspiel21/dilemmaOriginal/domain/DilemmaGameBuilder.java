package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain;

import de.raldatia.gaming.core.domain.GameBuilder;
import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.ObserverFactoryProvider;

/**
 * Ein Spielbuilder erzeugt ein {@link DilemmaGame} das nicht weiter modifiziert werden kann.
 */
public interface DilemmaGameBuilder
        extends GameBuilder {
    /**
     * Liefert einen {@link DilemmaPlayerBuilder} um einen Spieler für
     * dieses Spiel aufzusetzen.<br>
     *
     * @return Ein Spielerbuilder.
     */
    DilemmaPlayerBuilder createPlayerBuilder();

    /**
     * Fügt eine {@link DilemmaPlayerBuilder Spielerkonfiguration} hinzu.
     *
     * @param player   Spielerkonfiguration.
     * @param strategy Strategie des Spielers.
     * @return Spielbuilder
     * @throws GameException Der Spielbuilder wird gewarnt, dass das Hinzufügen des Spielers in
     *                       einem Fehler
     *                       endet.
     */
    DilemmaGameBuilder addPlayerBuilder(DilemmaPlayerBuilder player, DilemmaStrategy strategy)
            throws GameException;

    /**
     * Ändert den Fabrikanten von {@link ObserverFactory}.
     *
     * @param newObserverFactoryProvider Der neue Fabrikant von {@link ObserverFactory}.
     * @return Spielbuilder
     */
    DilemmaGameBuilder changeObserverFactoryProvider(
            ObserverFactoryProvider newObserverFactoryProvider
    );

    /**
     * Konstruiert ein neues Spiel mit der definierten Konfiguration.
     *
     * @param id Die ID des Spiels.
     * @return Ein {@link DilemmaGame} basierend auf der aktuellen Konfiguration
     * @throws GameException        Das Spiel ist nicht valide konstruiert worden.
     * @throws InterruptedException Der Prozess des Bauens wurde von außen abgebrochen.
     */
    @Override
    DilemmaGame build(int id)
            throws GameException, InterruptedException;
}
