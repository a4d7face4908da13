/*
 * Accepts a string only if it fully matches a compiled regular expression, returning it unchanged,
 * and reports the expression itself in the failure message.
 */
package de.raldatia.gaming.core.ui.type.validator;

import de.raldatia.gaming.core.ui.InputProviderException;

import java.util.regex.Pattern;

public final class PatternValidator implements Validator<String> {
  private final Pattern pattern;

  public PatternValidator(Pattern pattern) {
    this.pattern = pattern;
  }

  @Override
  public String validate(String value) throws InputProviderException {
    // matches() needs the whole string to match, not just a part: with "[0-9]+", "42" passes but
    // "a42" throws.
    if (!pattern.matcher(value).matches()) throw new InputProviderException(getInfo());

    return value;
  }

  @Override
  public String getInfo() {
    // Pattern's string form is its source expression, so the message shows the regex as written.
    return String.format("The value must match the regular expression '%s'.", pattern);
  }
}
