package app.cloud

/**
 * Selectable entry; two entries are equal when their values match, and the name is what gets shown.
 */
class SelectItem(val value: String, var name: String, var index : Int = 0) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as SelectItem

		// Name and index are left out, so renaming never changes equality or hashing.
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
