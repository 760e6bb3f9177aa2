/*
 * Pairs a zone value with a display name; equality and hash use only value, and toString returns
 * the name.
 */
package app.cloud

class TimeZoneWrap(

        val value: String,
        val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeZoneWrap

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
