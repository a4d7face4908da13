package de.raldatia.gaming.ipspiel23.c4.domain.impl.validation;

import de.raldatia.gaming.core.ui.InputProviderException;
import de.raldatia.gaming.core.ui.type.validator.Validator;

import java.util.function.Consumer;

/**
 * Custom validator for this Connect 4 implementation.
 * Access to the value(s) that need to be validated i.e. number of columns / rows / solution size is provided by the wrapping object
 * itself, since the validation state depends on these values.
 */
public final class C4BoardValidator implements Validator<Integer>
		{

		/**
		 * The current validation state containing the most recent input values and the state of the supplier in its configuration screen.
		 */
		private final C4BoardLimits state;
		/**
		 * The method invoked before each validation cycle in order to update the current state with the new input value.
		 */
		private final Consumer<C4BoardValidationStateUpdateContext> updateAction;
		/**
		 * Used to store the current state of the validation.
		 */
		private final C4BoardValidationStateUpdateContext updateContext;

		/**
		 * The information describing the constraints this validator checks against.
		 */
		private final C4BoardValidatorInfo info;

		/**
		 * Creates a new validator that accesses the specified state and invokes the registered update action before each validation.
		 *
		 * @param state          The state this validator accesses in each validation cycle.
		 * @param updateAction   The method invoked before updating the validator's state and validating it.
		 * @param info           The information describing the information about the constraints and nature of this validator.
		 */
		public C4BoardValidator(final C4BoardLimits state, final Consumer<C4BoardValidationStateUpdateContext> updateAction, C4BoardValidatorInfo info)
				{
				this.updateAction = updateAction;
				this.state = state;
				// A single context is reused for every validation, and 0 is only a placeholder
				// until the first validate call. Because validate calls are not isolated, this
				// also makes the validator unsuitable for concurrent use.
				updateContext = new C4BoardValidationStateUpdateContext(state, 0);
				this.info = info;
				}

		@Override
		public Integer validate(final Integer value) throws InputProviderException
				{
				// First of all update the state of this validator itself
				updateContext.setValue(value);
				// The update action must write the new value into the shared limits, for example
				// by calling setRowCount. It must do this before assertIsValid runs, otherwise the
				// old value would be checked.
				updateAction.accept(updateContext);
				// At this point, the state of this validator has changed and can be checked against the constraints
				state.assertIsValid();
				return value;
				}

		/**
		 * Returns a description of the constraints checked by this validator.
		 *
		 * @return The information.
		 */
		public String getInfo()
				{
				// The player count is read at call time, so the text reflects the current limits.
				return info.toInfoString(state.getPlayerCount());
				}
		}
