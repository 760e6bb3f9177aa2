package app.cloud

/**
 * Posted on the EventBus when a VPN client was saved, enabled or disabled: the client list
 * reloads.
 */
class VpnClientChangedEvent : VpnStatusEvent()
