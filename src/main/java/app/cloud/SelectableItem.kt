package app.cloud

/**
 * A row of a list the user can tick: title is the text shown (e.g. a web filter's domain),
 * selected whether it is ticked.
 */
class SelectableItem @JvmOverloads constructor(
    val title: String,
    @get:JvmName("isSelected")
    var selected: Boolean = false
)
