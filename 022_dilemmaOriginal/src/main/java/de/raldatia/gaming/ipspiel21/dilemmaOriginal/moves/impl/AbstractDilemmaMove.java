package de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.impl;

import de.raldatia.gaming.ipspiel21.dilemmaOriginal.moves.DilemmaMove;

import java.util.Objects;

/**
 * Base of the dilemma moves. A move is known by its name, which is its text form; moves of one name are equal, so
 * fresh moves serve as keys of the outcome tables.
 */
public abstract class AbstractDilemmaMove implements DilemmaMove {

  private final String name;

  protected AbstractDilemmaMove(final String name) {
    // A null name fails here rather than later in equals or hashCode.
    this.name = Objects.requireNonNull(name, "name");
  }

  @Override
  public boolean equals(final Object obj) {
    // Equality is by name only, across subclasses. hashCode uses the same name, so the two agree.
    return obj instanceof AbstractDilemmaMove && this.name.equals(((AbstractDilemmaMove) obj).name);
  }

  @Override
  public int hashCode() {
    return this.name.hashCode();
  }

  @Override
  public String toString() {
    return this.name;
  }
}
