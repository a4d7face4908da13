/*
 * Collects named values from the user in one modal JavaFX dialog. The need methods queue a prompt
 * and field type per id, the fixed methods record values to show in disabled controls, and both
 * return this for chaining. requestData builds a two-column grid with one ControlCreator-made
 * control per queued id. It blocks OK while any value is null and flashes those controls red. On
 * OK it returns the collected values; on cancel or close it throws. getNext hands back a fresh
 * provider with nothing queued.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.ui.InputProvider;
import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.BooleanFieldType;
import de.raldatia.gaming.core.ui.type.FieldType;
import de.raldatia.gaming.core.ui.type.FieldTypeException;
import de.raldatia.gaming.core.ui.type.IntegerFieldType;
import de.raldatia.gaming.core.ui.type.ObjectFieldType;
import de.raldatia.gaming.core.ui.type.StringFieldType;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.WritableObjectValue;
import javafx.event.ActionEvent;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Window;
import javafx.util.Duration;

final class InteractiveDialogInputProvider implements InputProvider {

  private final Window owner;
  /**
   * Insertion order sets row order and picks the first field for focus; a repeated id replaces the
   * entry but keeps its original position.
   */
  private final Map<String, NeededDataEntry> neededData;
  /**
   * Read only for ids that also appear in neededData; a fixed id with no need call gets no row and
   * is not returned.
   */
  private final Map<String, Object> providedData;

  InteractiveDialogInputProvider(final Window owner) {
    this.owner = owner;
    this.neededData = new LinkedHashMap<>();
    this.providedData = new LinkedHashMap<>();
  }

  @Override
  @SafeVarargs
  public final InteractiveDialogInputProvider needString(
      final String id,
      final String prompt,
      final Optional<String> defaultValue,
      final Validator<String>... validators) {
    this.neededData.put(
        id,
        new NeededDataEntry(
            prompt,
            new StringFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveDialogInputProvider fixedString(final String id, final String fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final InteractiveDialogInputProvider needInteger(
      final String id,
      final String prompt,
      final Optional<Integer> defaultValue,
      final Validator<Integer>... validators) {
    this.neededData.put(
        id,
        new NeededDataEntry(
            prompt,
            new IntegerFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveDialogInputProvider fixedInteger(final String id, final Integer fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  @SafeVarargs
  public final InteractiveDialogInputProvider needBoolean(
      final String id,
      final String prompt,
      final Optional<Boolean> defaultValue,
      final Validator<Boolean>... validators) {
    this.neededData.put(
        id,
        new NeededDataEntry(
            prompt,
            new BooleanFieldType(defaultValue).validateBy(validators)));
    return this;
  }

  @Override
  public InteractiveDialogInputProvider fixedBoolean(final String id, final Boolean fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  public InteractiveDialogInputProvider needObject(
      final String id,
      final String prompt,
      final Optional<Object> defaultValue,
      final Set<?> objectSet) {
    // Object fields take no validators; the allowed set fills the combo box.
    this.neededData.put(
        id,
        new NeededDataEntry(
            prompt,
            new ObjectFieldType(defaultValue, objectSet)));
    return this;
  }

  @Override
  public InteractiveDialogInputProvider fixedObject(final String id, final Object fixedValue) {
    this.providedData.put(id, fixedValue);
    return this;
  }

  @Override
  public Map<String, Object> requestData(final String title) throws InputProviderException {
    // Uses showAndWait, so it must run on the JavaFX application thread and blocks until the
    // dialog closes.
    final Dialog<ButtonType> dialog = new Dialog<>();
    dialog.initOwner(this.owner);
    dialog.setTitle(title);
    dialog.setResizable(true);
    dialog.getDialogPane().getButtonTypes().add(ButtonType.OK);
    dialog.getDialogPane().getButtonTypes().add(ButtonType.CANCEL);

    final GridPane gridPane = new GridPane();
    gridPane.setHgap(10.0);
    gridPane.setVgap(10.0);

    // Column 0 holds right-aligned prompts that never grow; column 1 holds the controls and takes
    // the spare width.
    final ColumnConstraints promptColumn = new ColumnConstraints();
    promptColumn.setHalignment(HPos.RIGHT);
    promptColumn.setHgrow(Priority.NEVER);
    gridPane.getColumnConstraints().add(promptColumn);

    final ColumnConstraints controlColumn = new ColumnConstraints();
    controlColumn.setHalignment(HPos.LEFT);
    controlColumn.setHgrow(Priority.ALWAYS);
    controlColumn.setMaxWidth(Double.MAX_VALUE);
    gridPane.getColumnConstraints().add(controlColumn);

    dialog.getDialogPane().setContent(gridPane);

    final Map<String, WritableObjectValue<Object>> values = new LinkedHashMap<>();
    final Map<String, Region> controls = new LinkedHashMap<>();
    for (final Map.Entry<String, NeededDataEntry> entry : this.neededData.entrySet()) {
      // controls.isEmpty() is true only for the first entry, so only the first control requests
      // focus.
      final Region control = addFieldControl(
          entry.getKey(),
          entry.getValue(),
          values,
          gridPane,
          controls.isEmpty());
      controls.put(entry.getKey(), control);
    }

    // A filter on OK's action: consuming the event keeps the dialog open, and every entry is
    // checked so all missing fields flash together.
    dialog.getDialogPane().lookupButton(ButtonType.OK).addEventFilter(
        ActionEvent.ACTION,
        event -> {
          for (final Map.Entry<String, WritableObjectValue<Object>> entry : values.entrySet()) {
            final Region control = controls.get(entry.getKey());
            if (entry.getValue().get() == null) {
              validationFailed(control);
              event.consume();
            }
          }
        });

    final Optional<ButtonType> dialogResult = dialog.showAndWait();
    // Closing the window without a button gives an empty result, which counts as cancel.
    if (dialogResult.orElse(ButtonType.CANCEL).equals(ButtonType.OK)) {
      final Map<String, Object> result = new LinkedHashMap<>();
      for (final Map.Entry<String, WritableObjectValue<Object>> entry : values.entrySet()) {
        // Values are whatever postInput or the fixed value produced, not necessarily strings.
        result.put(entry.getKey(), entry.getValue().get());
      }
      return result;
    }

    throw new InputProviderException("Dialog aborted.");
  }

  private Region addFieldControl(
      final String id,
      final NeededDataEntry neededDataEntry,
      final Map<String, WritableObjectValue<Object>> values,
      final GridPane gridPane,
      final boolean requestFocus)
      throws InputProviderException {

    // The entry must exist before ControlCreator runs, since it calls values.get(id).set; the
    // creator immediately overwrites this default.
    values.put(id, new SimpleObjectProperty<>(neededDataEntry.getFieldType().getDefaultValue().orElse(null)));

    final Label prompt = new Label(neededDataEntry.getPrompt());
    final Label errorLabel = new Label();
    errorLabel.setTextFill(Color.RED);

    // An empty message means valid: the error label clears and the prompt turns black again.
    final Consumer<String> validationHandler = message -> {
      errorLabel.setText(message);
      if (message.isEmpty()) {
        prompt.setTextFill(Color.BLACK);
      } else {
        prompt.setTextFill(Color.RED);
      }
    };

    // A stored null counts as not provided, so the field stays editable.
    final Optional<Object> provided = Optional.ofNullable(this.providedData.get(id));

    final ControlCreator controlCreator = new ControlCreator(id, validationHandler, provided, values);

    try {
      neededDataEntry.getFieldType().accept(controlCreator);
      // Each field uses two rows: prompt and control, then an error label spanning both columns
      // below them.
      gridPane.addRow(
          gridPane.getRowCount(),
          prompt,
          controlCreator.getResult());
      gridPane.addRow(
          gridPane.getRowCount(),
          errorLabel);
      GridPane.setColumnSpan(errorLabel, 2);
      GridPane.setHalignment(errorLabel, HPos.LEFT);
      GridPane.setHgrow(errorLabel, Priority.ALWAYS);
    } catch (final FieldTypeException e) {
      throw new InputProviderException(
          String.format("Error while creating control for field %s: %s", id, e.getMessage()),
          e);
    }

    if (requestFocus) {
      // Deferred so the focus request runs after the dialog is on screen.
      Platform.runLater(() -> controlCreator.getFocusTarget().requestFocus());
    }

    return controlCreator.getResult();
  }

  private void validationFailed(final Region control) {
    // The background is remembered under a property key the first time a control flashes and
    // reused on every later flash.
    final Background oldBackground = (Background) control.getProperties()
        .computeIfAbsent("backgroundBeforeFlashing", key -> control.getBackground());
    final Background redBackground = new Background(
        new BackgroundFill(
            Color.RED,
            CornerRadii.EMPTY,
            Insets.EMPTY));

    // Red at 0.4 s and the original background at 0.8 s, over two cycles: two flashes in 1.6 s.
    // The original is the background read before the first flash, so a flash started while
    // another shows red does not take red for it.
    final Timeline timeline = new Timeline(
        new KeyFrame(
            Duration.seconds(0.4),
            evt -> control.setBackground(redBackground)),
        new KeyFrame(
            Duration.seconds(0.8),
            evt -> control.setBackground(oldBackground)));
    timeline.setCycleCount(2);
    timeline.play();
  }

  @Override
  public InputProvider getNext(final Map<String, Object> lastDataSet) {
    // lastDataSet is ignored; the new provider shares only the owner window and starts with empty
    // maps.
    return new InteractiveDialogInputProvider(this.owner);
  }

  /**
   * Holds the prompt with a colon appended, e.g. "Name" becomes "Name:", together with the field
   * type that builds its control.
   */
  private static final class NeededDataEntry {

    private final String prompt;
    private final FieldType<?> fieldType;

    NeededDataEntry(final String prompt, final FieldType<?> fieldType) {
      this.prompt = prompt + ":";
      this.fieldType = fieldType;
    }

    String getPrompt() {
      return this.prompt;
    }

    FieldType<?> getFieldType() {
      return this.fieldType;
    }
  }
}
