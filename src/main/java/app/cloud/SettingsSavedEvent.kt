package app.cloud

/**
 * Posted on the EventBus after a Wi-Fi or host-network setting was saved, so the open Wi-Fi pages
 * reload the wireless config when they show again.
 */
class SettingsSavedEvent
