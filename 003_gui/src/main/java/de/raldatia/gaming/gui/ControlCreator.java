/*
 * Builds one JavaFX input control for a single field by visiting its field type, and keeps that
 * field's entry in the shared values map in step with the control. String and integer fields
 * become text fields, booleans a yes/no radio pair, and object fields a combo box. A validator
 * wrapper is unwrapped by visiting its delegatee with the same visitor, but the outermost type is
 * the one remembered, so its postInput and info are the ones applied. A provided value is written
 * straight to the map and the control is disabled; otherwise every edit goes through
 * setFieldValue, which converts the text and reports the result to the validation handler. Callers
 * read getResult and getFocusTarget after accept returns.
 */
package de.raldatia.gaming.gui;

import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.BooleanFieldType;
import de.raldatia.gaming.core.ui.type.FieldType;
import de.raldatia.gaming.core.ui.type.FieldTypeException;
import de.raldatia.gaming.core.ui.type.FieldTypeVisitor;
import de.raldatia.gaming.core.ui.type.FieldTypeWithValidator;
import de.raldatia.gaming.core.ui.type.IntegerFieldType;
import de.raldatia.gaming.core.ui.type.ObjectFieldType;
import de.raldatia.gaming.core.ui.type.StringFieldType;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.beans.value.WritableObjectValue;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

final class ControlCreator implements FieldTypeVisitor {

  private final String id;
  /**
   * Receives an empty string when the input converts, or the exception message when it fails.
   */
  private final Consumer<? super String> validationHandler;
  /**
   * When present, the control shows this value, is disabled and never calls postInput.
   */
  private final Optional<Object> providedValue;
  /**
   * Shared with the dialog and must already hold an entry for id, because every handler calls
   * values.get(id).set without a null check.
   */
  private final Map<String, WritableObjectValue<Object>> values;

  /**
   * Both stay null until a handle method has run through accept.
   */
  private Region result;
  private Node focusTarget;
  /**
   * Set only by the first handler reached, so one instance serves exactly one field; via a wrapper
   * this stays the wrapper, not its delegatee.
   */
  private FieldType<?> originalFieldType;

  ControlCreator(
      final String id,
      final Consumer<? super String> validationHandler,
      final Optional<Object> providedValue,
      final Map<String, WritableObjectValue<Object>> values) {

    this.id = id;
    this.validationHandler = validationHandler;
    this.providedValue = providedValue;
    this.values = values;
  }

  Region getResult() {
    return this.result;
  }

  Node getFocusTarget() {
    return this.focusTarget;
  }

  @Override
  public void handle(final StringFieldType fieldType) {

    if (this.originalFieldType == null) {
      this.originalFieldType = fieldType;
    }

    final TextField textField = new TextField();

    // Fixed path: the value is cast to String and stored unconverted, with no listener and no
    // tooltip.
    if (this.providedValue.isPresent()) {
      final String fixedValue = (String) this.providedValue.get();
      this.values.get(this.id).set(fixedValue);
      textField.setText(fixedValue);
      textField.setDisable(true);
    } else {
      // setFieldValue runs once up front, so the map and the error label reflect the initial text;
      // with no default, postInput(id, "") decides at once whether an error shows.
      fieldType.getDefaultValue().ifPresentOrElse(
          value -> {
            textField.setText(value);
            setFieldValue(value);
          },
          () -> {
            textField.setText("");
            setFieldValue("");
          }
      );

      // Registered after the initial setText, so that text is not converted a second time.
      textField.textProperty().addListener(
          (observable, oldValue, newValue) -> setFieldValue(newValue)
      );

      this.originalFieldType.getInfo().ifPresent(info -> textField.setTooltip(new Tooltip(info)));
    }

    this.result = textField;
    this.focusTarget = textField;
  }

  @Override
  public void handle(final IntegerFieldType fieldType) {

    if (this.originalFieldType == null) {
      this.originalFieldType = fieldType;
    }

    final TextField textField = new TextField();

    if (this.providedValue.isPresent()) {
      // Same fixed-value handling as text fields: the provided value is cast to String.
      final String fixedValue = (String) this.providedValue.get();
      this.values.get(this.id).set(fixedValue);
      textField.setText(fixedValue);
      textField.setDisable(true);
    } else {
      fieldType.getDefaultValue().ifPresentOrElse(
          value -> {
            // The Integer default goes to text and back through postInput, so the map holds what
            // postInput returns, not the Integer itself.
            textField.setText(value.toString());
            setFieldValue(value.toString());
          },
          () -> {
            textField.setText("");
            setFieldValue("");
          }
      );

      textField.textProperty().addListener(
          (observable, oldValue, newValue) -> setFieldValue(newValue)
      );

      this.originalFieldType.getInfo().ifPresent(info -> textField.setTooltip(new Tooltip(info)));
    }

    this.result = textField;
    this.focusTarget = textField;
  }

  @Override
  public void handle(final BooleanFieldType fieldType) {

    if (this.originalFieldType == null) {
      this.originalFieldType = fieldType;
    }

    final ToggleGroup toggleGroup = new ToggleGroup();

    final RadioButton yesButton = new RadioButton("yes");
    yesButton.setToggleGroup(toggleGroup);

    final RadioButton noButton = new RadioButton("no");
    noButton.setToggleGroup(toggleGroup);

    if (this.providedValue.isPresent()) {
      // Cast to Boolean and stored as is; the selected button becomes the focus target.
      final boolean fixedValue = (Boolean) this.providedValue.get();
      if (fixedValue) {
        yesButton.setSelected(true);
        this.focusTarget = yesButton;
      } else {
        noButton.setSelected(true);
        this.focusTarget = noButton;
      }
      this.values.get(this.id).set(fixedValue);
      yesButton.setDisable(true);
      noButton.setDisable(true);
    } else {
      // With no default neither button is selected, the value is converted from "" and focus goes
      // to yes.
      fieldType.getDefaultValue().ifPresentOrElse(
          value -> {
            if (value) {
              yesButton.setSelected(true);
              setFieldValue("true");
              this.focusTarget = yesButton;
            } else {
              noButton.setSelected(true);
              setFieldValue("false");
              this.focusTarget = noButton;
            }
          },
          () -> {
            setFieldValue("");
            this.focusTarget = yesButton;
          }
      );

      // Each button always sends its own constant: "true" for yes, "false" for no.
      yesButton.selectedProperty().addListener(
          (observable, oldValue, newValue) -> setFieldValue("true")
      );
      noButton.selectedProperty().addListener(
          (observable, oldValue, newValue) -> setFieldValue("false")
      );
    }

    // Tooltips are attached outside the fixed/editable branch, so a fixed boolean still shows its
    // info.
    final HBox hBox = new HBox(10.0);
    hBox.getChildren().addAll(yesButton, noButton);

    this.originalFieldType.getInfo().ifPresent(info -> {
      yesButton.setTooltip(new Tooltip(info));
      noButton.setTooltip(new Tooltip(info));
    });

    // focusTarget was already chosen above, as the selected button or yes.
    this.result = hBox;
  }

  @Override
  public void handle(final ObjectFieldType fieldType) {

    if (this.originalFieldType == null) {
      this.originalFieldType = fieldType;
    }

    final ComboBox<String> comboBox = new ComboBox<>();

    // Items are the toString forms of the allowed values, so postInput receives those strings.
    for (final Object value : fieldType.getAllowedValues()) {
      comboBox.getItems().add(value.toString());
    }

    if (this.providedValue.isPresent()) {
      final Object fixedValue = this.providedValue.get();
      this.values.get(this.id).set(fixedValue);
      // Stored as the original object, shown by its toString.
      comboBox.setValue(fixedValue.toString());
      comboBox.setDisable(true);
    } else {
      fieldType.getDefaultValue().ifPresentOrElse(
          value -> {
            comboBox.setValue(value.toString());
            setFieldValue(value.toString());
          },
          () -> {
            // With no default, a set holding one allowed value is preselected, e.g. {"red"} gives
            // "red"; a larger or empty set gives "".
            final String value =
                fieldType.getAllowedValues().size() == 1
                    ? fieldType.getAllowedValues().iterator().next().toString()
                    : "";
            comboBox.setValue(value);
            setFieldValue(value);
          }
      );

      comboBox.valueProperty().addListener((observable, oldValue, newValue) -> setFieldValue(newValue));
      this.originalFieldType.getInfo().ifPresent(info -> comboBox.setTooltip(new Tooltip(info)));
    }

    this.result = comboBox;
    this.focusTarget = comboBox;
  }

  @Override
  public void handle(final FieldTypeWithValidator<?> fieldType) throws FieldTypeException {

    if (this.originalFieldType == null) {
      this.originalFieldType = fieldType;
    }

    // The delegatee's handler sets result and focusTarget, while originalFieldType remains this
    // wrapper.
    fieldType.getDelegatee().accept(this);
  }

  /**
   * On failure the entry is set to null, which the dialog's OK filter treats as missing input and
   * uses to keep the dialog open.
   */
  private void setFieldValue(final String newValue) {
    try {
      final Object value = this.originalFieldType.postInput(this.id, newValue);
      this.values.get(this.id).set(value);
      this.validationHandler.accept("");
    } catch (final InputProviderException e) {
      this.values.get(this.id).set(null);
      this.validationHandler.accept(e.getMessage());
    }
  }
}
