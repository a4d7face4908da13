package de.raldatia.gaming.ipspiel23.c4.domain.impl.validation;

/**
 * Modifiable container for keeping track of the current validation state.
 */
public class C4BoardValidationStateUpdateContext
		{

		/**
		 * The current state of the validators applied to the input.
		 */
		private final C4BoardLimits limits;
		/**
		 * The latest input value to be validated.
		 */
		private int value;

		/**
		 * Creates a new update context that keeps track of the validation state and the most recent value entered by the user. This constructor
		 * is invoked internally by the {@link C4BoardValidator}. Limits the scope of creating new validation state update
		 * contexts to the domain package.
		 *
		 * @param stateValues    The initial state values to store in here.
		 * @param value          The initial value to set in here.
		 */
		C4BoardValidationStateUpdateContext(final C4BoardLimits stateValues, final int value)
				{
				// This stores a reference to the limits, not a copy. Changes made through
				// getState() therefore alter the validator's shared state directly.
				limits = stateValues;
				this.value = value;
				}

		/**
		 * Returns the state of the validators configured for the input for which this update context holds the state.
		 *
		 * @return The state value.
		 */
		public C4BoardLimits getState()
				{
				return limits;
				}

		/**
		 * Returns the value entered by the user for the input.
		 *
		 * @return The current value.
		 */
		public int getValue()
				{
				return value;
				}

		/**
		 * Updates the value contained in here. Limits the scope of accessing this method to the domain package.
		 *
		 * @param value The new value to set.
		 */
		void setValue(final int value)
				{
				// This is package-private so that only the validator can feed user input in.
				// Update actions only read the value.
				this.value = value;
				}
		}
