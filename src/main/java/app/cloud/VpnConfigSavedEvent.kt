package app.cloud

/**
 * Posted on the EventBus when a VPN server, ZeroTier or IPsec setting was saved: the IPsec policy
 * list reloads.
 */
class VpnConfigSavedEvent : VpnStatusEvent()
