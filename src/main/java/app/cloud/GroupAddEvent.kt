package app.cloud

/**
 * Posted on the EventBus when a client group was added, or with deleted set when one was removed:
 * the group pages reload their list.
 */
class GroupAddEvent(val deleted: Boolean = false)
