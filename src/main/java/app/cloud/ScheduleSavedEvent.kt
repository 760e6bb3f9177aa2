package app.cloud

/**
 * Posted on the EventBus when a client's or profile's online schedule was saved: the client and
 * parental pages reload it, unless skipReload is set (the schedule page's own save).
 */
class ScheduleSavedEvent(val skipReload: Boolean = false)
