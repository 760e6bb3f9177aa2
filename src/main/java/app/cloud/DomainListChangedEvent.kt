package app.cloud

/** Posted on the EventBus when the domain policies of a VPN client were loaded. */
class DomainListChangedEvent
