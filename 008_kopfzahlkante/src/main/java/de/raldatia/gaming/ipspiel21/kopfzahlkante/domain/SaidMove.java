/*
 * The three moves a player can say, used as outcome-matrix keys.
 */
package de.raldatia.gaming.ipspiel21.kopfzahlkante.domain;

public enum SaidMove {
  KOPF,ZAHL,KANTE;
}
