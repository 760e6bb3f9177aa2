package app.cloud

/**
 * A step of a firmware upgrade, posted on the EventBus. content is the device's mesh id
 * ("000000000000" for the router itself). type: 1 downloading, 2 downloaded, 3 failed, 5 upgraded,
 * 6 ended without upgrading, 7 a page asks for the download.
 */
class UpgradeEvent(val type: Int, val content: String?)
