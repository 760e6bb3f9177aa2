/*
 * Pairs a stored value with a display name. Equality needs the exact class and compares only
 * value, so two items that differ only in name are equal and hash alike.
 */
package app.cloud

class ProtoItem(val value: String, val name: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val c = other?.javaClass
        if (c != ProtoItem::class.java) {
            return false
        }
        val otherItem = other as ProtoItem
        if (value != otherItem.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return name
    }
}
