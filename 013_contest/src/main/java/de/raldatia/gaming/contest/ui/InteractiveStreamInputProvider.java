package de.raldatia.gaming.contest.ui;

import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.BooleanFieldType;
import de.raldatia.gaming.core.ui.type.FieldType;
import de.raldatia.gaming.core.ui.type.IntegerFieldType;
import de.raldatia.gaming.core.ui.type.ObjectFieldType;
import de.raldatia.gaming.core.ui.type.StringFieldType;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Asks for each needed field on the output and reads one line per field from the input. Fields
 * given a fixed value are echoed instead of read.
 */
public final class InteractiveStreamInputProvider implements InputProvider {

  /**
   * This helper classes stores the prompt and the field type.
   *
   * This information is needed to finally obtain the data from the input stream.
   */
  private static final class NeededDataEntry {
    private final String prompt;
    private final FieldType<?> fieldType;
    NeededDataEntry(final String prompt, final FieldType<?> fieldType) {
      this.prompt = prompt;
      this.fieldType = fieldType;
    }
    String getPrompt() {
      return this.prompt;
    }
    FieldType<?> getFieldType() {
      return this.fieldType;
    }
  }

  /** The input stream we will read data from */
  private final BufferedReader in;

  /** The output on which we will prompt the user */
  private final PrintStream out;

  /** "Description" of the needed data */
  private final Map<String, NeededDataEntry> neededData;

  /** These data will automatically be posted in the returned data set */
  private final Map<String, Object> providedData;

  /**
   * Constructor just initializing the properties.
   *
   * @param in
   *     The input stream to read the data from
   * @param out
   *     The output stream to print the prompt to
   */
  public InteractiveStreamInputProvider(final InputStream in, final OutputStream out) {
    // Input and output both use the default charset, so echoed values and typed input are encoded
    // the same way.
    this.in = new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()));
    // Autoflush makes each println reach the underlying stream without an explicit flush.
    this.out = new PrintStream(out, true, Charset.defaultCharset());
    // LinkedHashMap keeps declaration order, so fields are prompted in the order they were
    // registered. Registering an id again replaces its entry but keeps its original position.
    this.neededData = new LinkedHashMap<>();
    this.providedData = new LinkedHashMap<>();
  }

  /**
   * Constructor just initializing the properties, reusing an already buffered reader and print stream.
   *
   * @param in
   *     The reader to read the data from
   * @param out
   *     The print stream to print the prompt to
   */
  private InteractiveStreamInputProvider(final BufferedReader in, final PrintStream out) {
    this.in = in;
    this.out = out;
    this.neededData = new LinkedHashMap<>();
    this.providedData = new LinkedHashMap<>();
  }

  @Override
  @SafeVarargs
  public final InteractiveStreamInputProvider needString(
      final String id,
      final String prompt,
      final Optional<String> defaultValue,
      final Validator<String>... validators) {
    // A second call with the same id replaces the earlier prompt, default and validators.
    this.neededData.put(id, new NeededDataEntry(prompt, new StringFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveStreamInputProvider fixedString(final String id, final String fixedValue) {
    // Fixed values are only looked up for ids that also have a needed entry. requestData iterates
    // neededData alone, so a fixed id without one never appears in the result.
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final InteractiveStreamInputProvider needInteger(
      final String id,
      final String prompt,
      final Optional<Integer> defaultValue,
      final Validator<Integer>... validators) {
    this.neededData.put(id, new NeededDataEntry(prompt, new IntegerFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveStreamInputProvider fixedInteger(final String id, final Integer fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final InteractiveStreamInputProvider needBoolean(
      final String id,
      final String prompt,
      final Optional<Boolean> defaultValue,
      final Validator<Boolean>... validators) {
    this.neededData.put(id, new NeededDataEntry(prompt, new BooleanFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveStreamInputProvider fixedBoolean(final String id, final Boolean fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public InteractiveStreamInputProvider needObject(
      final String id,
      final String prompt,
      final Optional<Object> defaultValue,
      final Set<?> objectSet) {
    // ObjectFieldType takes a Set<Object>. The cast only satisfies the compiler, because generics
    // are erased at runtime.
    this.neededData.put(id, new NeededDataEntry(prompt, new ObjectFieldType(defaultValue, (Set<Object>) objectSet)));
    return this;
  }

  @Override
  public InteractiveStreamInputProvider fixedObject(final String id, final Object fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  public Map<String, Object> requestData(final String title) throws InputProviderException {
    // The underline has as many dashes as the title has characters.
    out.println(title);
    out.println("-".repeat(title.length()));
    // The result keeps the order of neededData, and it holds exactly one entry per needed id.
    final var result = new LinkedHashMap<String, Object>();
    for (final var entry : this.neededData.entrySet()) {
      result.put(entry.getKey(), this.requestField(entry.getKey(), entry.getValue()));
    }
    out.println();
    return result;
  }

  /**
   * Request a single input field from the user.
   *
   * In the case that the input value is not accepted due to the validators, the same input field will be requested
   * again.
   *
   * @param id
   *        The id of the field
   * @param neededDataEntry
   *        Field description
   * @return The data entry as requested from the user
   * @throws InputProviderException
   *     If the stream does not provide any more data
   */
  private Object requestField(final String id, final NeededDataEntry neededDataEntry) throws InputProviderException {
    // Try repeatedly until we get valid input...
    while (true) {
      final var fieldType = neededDataEntry.getFieldType();
      final var validationInfo = fieldType.getInfo();

      // Prompt the user to input some data...
      out.printf(
          "%s%s%s: ",
          neededDataEntry.getPrompt(),
          validationInfo.map(s -> " {" + s + "}").orElse(""),
          fieldType.getDefaultValue().map(o -> " [" + o + "]").orElse(""));

      // If we already have the data, repeat it instead of read from input stream.
      if (this.providedData.containsKey(id)) {
        // A fixed value takes precedence. It is printed after the prompt as if typed and returned
        // without running preInput, parsing or validators. No input line is consumed for it.
        final var value = this.providedData.get(id);
        out.println(value);
        return value;
      }

      // preInput runs before every read attempt, including each retry after a rejected value.
      fieldType.preInput(id);

      // Read one line
      final var value = readLine(in);
      // readLine stays outside this try, so end of input or a read error ends the whole request
      // instead of re-prompting forever.
      try {
        // The emptiness check uses the raw line. A line of only spaces does not select the
        // default; it is stripped to "" and handed to postInput. An empty line with no default
        // also goes to postInput.
        if (value.isEmpty() && fieldType.getDefaultValue().isPresent()) {
          // Use default value if no value is given
          return fieldType.getDefaultValue().get();
        } else {
          // Try to parse and verify the value in the suitable format of the field
          return fieldType.postInput(id, value.strip());
        }
      } catch (final InputProviderException e) {
        // A rejected value prints the reason, and the loop prompts for the same field again.
        out.println(e.getMessage());
      }
    }
  }

  /**
   * Read a line from the given source.
   *
   * @param reader
   *     The reader to read the line from
   * @return The line as it has been read from the stream
   * @throws InputProviderException
   *     If the stream does not provide any more data
   */
  private static String readLine(final BufferedReader reader) throws InputProviderException {
    final String value;
    try {
      value = reader.readLine();
    } catch (final IOException e) {
      throw new InputProviderException("Failed to read input: " + e.getMessage(), e);
    }
    // readLine returns null only at end of stream. This is turned into an exception so callers
    // never get a null value.
    if (value == null) {
      throw new InputProviderException("End of input.");
    }
    return value;
  }

  public InputProvider getNext(final Map<String, Object> lastDataSet) {
    // lastDataSet is ignored. The new provider starts with no needed or fixed entries but shares
    // this reader. Wrapping the raw stream in a second BufferedReader would lose any lines already
    // buffered here.
    return new InteractiveStreamInputProvider(this.in, this.out);
  }

}
