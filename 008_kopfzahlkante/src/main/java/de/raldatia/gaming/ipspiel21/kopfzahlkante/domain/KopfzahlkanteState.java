package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

import de.raldatia.gaming.core.domain.GameException;
import de.raldatia.gaming.core.domain.State;

/**
 * The state of a Kopfzahlkante game: two players who each say one move.
 */
public interface KopfzahlkanteState extends State<KopfzahlkantePlayer, KopfzahlkanteState> {

  /**
   * setAnswer expects one of these two players.
   */
  KopfzahlkantePlayer getFirstPlayer();

  KopfzahlkantePlayer getSecondPlayer();

  /**
   * Records what the given player says; each player answers once.
   */
  void setAnswer(KopfzahlkantePlayer player, SaidMove answer) throws GameException;
}
