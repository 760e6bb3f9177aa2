package app.cloud

/**
 * A day of the week in a day picker: item is its value (the code sent to the device) and label,
 * selected whether it is ticked. Rows of BaseListAdapter2 show and toggle it.
 */
class DayItem(val item: SelectItem, var selected: Boolean)
