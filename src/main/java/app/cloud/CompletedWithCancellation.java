/*
 * Immutable pair of a result value and a Function1 callback with value-based equality. equals
 * compares both fields through ValueChecks.areEqual, and hashCode and toString are built from the
 * same two fields, so equal instances hash alike.
 */
package app.cloud;

import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {

    public final Object result;
    public final Function1 onCancellation;

    public CompletedWithCancellation(Object result, Function1 onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompletedWithCancellation)) return false;

        final CompletedWithCancellation o = (CompletedWithCancellation) other;
        if(!ValueChecks.areEqual(this.result,o.result))return false;
        if(!ValueChecks.areEqual(this.onCancellation,o.onCancellation))return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null result contributes 0 here. For example, a result hash of 7 and a callback hash of
        // 2 give 7 * 31 + 2 = 219.
        int result = (this.result == null ? 0 : this.result.hashCode());
        result = result * 31 + this.onCancellation.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ')';
    }
}
