/*
 * Carries no data, so receivers react to its type alone. Both aliases below resolve to this same
 * class.
 */
package app.cloud

/**
 * Posted on the EventBus when a client was pinned to or unpinned from the top of the client list:
 * the list sorts its rows again.
 */
class ClientTopEvent

/** The client detail pages post the pin event under these names. */
typealias PinToTopEvent = ClientTopEvent
typealias PinToTopChangedEvent = ClientTopEvent
