package app.cloud

/**
 * Posted on the EventBus when a client's rate limit was saved: the client detail page reloads it
 * when it comes back to the front.
 */
class RateLimitChangedEvent
