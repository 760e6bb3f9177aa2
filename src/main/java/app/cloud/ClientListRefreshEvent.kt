package app.cloud

/**
 * Posted on the EventBus when the client list page asks its pages to load the clients again.
 */
class ClientListRefreshEvent
