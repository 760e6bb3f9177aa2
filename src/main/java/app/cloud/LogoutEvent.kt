package app.cloud

/**
 * Posted on the EventBus when the cloud login ends (signed out, or the login expired): the pages
 * showing cloud devices clear them.
 */
class LogoutEvent
