/*
 * Marks observers of this game and adds nothing to the generic observer.
 */
package de.raldatia.gaming.ipspiel22.vierGewinnt.domain;

import de.raldatia.gaming.core.domain.Observer;

public interface VGObserver extends Observer {}
