/*
 * Mutable box around a single object, which getValue reads back.
 */
package app.cloud;

public final class ValueHolder {
    public Object r_value;

    public ValueHolder(Object obj) {
        this.r_value = obj;
    }

    public final Object getValue() {
        return this.r_value;
    }
}
