package app.cloud

/**
 * Posted on the EventBus when a VPN setting changed: the VPN overview reloads its status when it
 * comes back to the front. The more specific events below extend it, so the overview receives them
 * too.
 */
open class VpnStatusEvent
