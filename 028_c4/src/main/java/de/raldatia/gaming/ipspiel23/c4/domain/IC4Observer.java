/*
 * Narrows the core Observer to this module without adding any members.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.Observer;

public interface IC4Observer extends Observer {
}
