/*
 * A data class, so equals and hashCode cover all four properties. Two rows with the same MAC but a
 * different selection or name compare unequal.
 */
package app.cloud

/**
 * A client row of the parental-control lists: its MAC and name, enabled when the device list holds
 * it, selected when ticked in the add-clients list. The row shows the name as title, the MAC below.
 */
data class ClientItem @JvmOverloads constructor(
    val mac: String,
    var name: String? = null,
    var isEnabled: Boolean? = null,
    var selected: Boolean? = null
) {
    val title: CharSequence? get() = name

    val subtitle: CharSequence get() = mac

    fun isSelected(): Boolean? = selected
}
