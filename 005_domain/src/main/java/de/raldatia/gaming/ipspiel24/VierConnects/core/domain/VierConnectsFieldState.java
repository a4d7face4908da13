package de.raldatia.gaming.ipspiel24.VierConnects.core.domain;

/**
 * The state of a field: empty, or marked with a cross or a nought.
 */
public enum VierConnectsFieldState {
    /**
     * A mark can only be dropped onto an EMPTY field.
     */
    EMPTY, CROSS, NOUGHT
}
