/*
 * Wraps one final Boolean, which may be null; the masked constructor can replace the given value
 * with Boolean.FALSE.
 */
package app.cloud;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BooleanState {
    public final Boolean value;

    public BooleanState(Boolean value) {
        this.value = value;
    }

    public final Boolean getValue() {
        return this.value;
    }

    // Default-argument constructor: bit 0 of the mask selects Boolean.FALSE
    public BooleanState(Boolean value, int mask, DefaultConstructorMarker marker) {
        // E.g. mask 1 with TRUE stores FALSE; mask 0 keeps the given value, null included.
        this((mask & 1) != 0 ? Boolean.FALSE : value);
    }
}
