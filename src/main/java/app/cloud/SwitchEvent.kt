package app.cloud

/**
 * Posted on the EventBus after the router's port was switched between LAN and WAN mode, so the
 * settings list reloads the mode and shows or hides its WAN rows.
 */
class SwitchEvent
