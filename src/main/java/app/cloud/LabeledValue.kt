/*
 * Holds a value with a display name. equals and hashCode look only at value, so instances that
 * differ only in name compare equal, while toString returns the name.
 */
package app.cloud

class LabeledValue(val value: String, val name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (LabeledValue::class.java != other?.javaClass) return false

        other as LabeledValue

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return name
    }

}
