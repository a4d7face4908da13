/*
 * Fluent player builder: set a name, read the assigned token, then build, which may throw
 * GameException.
 */
package de.raldatia.gaming.ipspiel23.c4.domain;

import de.raldatia.gaming.core.domain.GameException;

public interface IC4PlayerBuilder {
    IC4PlayerBuilder changeName(final String value);

    IC4Player build() throws GameException;

    int getToken();
}
