package de.raldatia.gaming.ipspiel21.dilemmaOriginal.domain.factory;

import java.util.List;

/**
 * Ein {@link DilemmaStrategyFactoryProvider} stellt {@link DilemmaStrategyFactory} bereit
 * aus denen im Spielbuilder gewählt werden kann.
 * <p>
 * Der Default liest die Strategien über Java SPI ein.
 */
public interface DilemmaStrategyFactoryProvider {
    /**
     * Diese Methode erstellt eine Liste der Fabriken die dem Nutzer im Spiel zur Verfügung stehen sollen.
     * <p>
     * Die Builderfabrik sollte dies im Laufe der Erzeugung des Spielbuilders durchführen.
     *
     * @return Eine Liste mit Factories
     */
    List<DilemmaStrategyFactory> getStrategyFactories();
}
