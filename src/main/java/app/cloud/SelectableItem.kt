package app.cloud

/**
 * A row of a list the user can tick: value is the text shown (e.g. a web filter's domain),
 * selected whether it is ticked.
 */
class SelectableItem @JvmOverloads constructor(
    val value: String,
    @get:JvmName("isSelected")
    var selected: Boolean = false
)
