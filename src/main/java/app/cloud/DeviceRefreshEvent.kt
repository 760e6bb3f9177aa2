package app.cloud

import com.alvonia.cloud.data.DeviceType

/**
 * Posted on the EventBus when a device's state changed (bound, renamed, upgraded, mesh node
 * changed): the device lists reload, only the switch list for DeviceType.SWITCH. A rename
 * carries the new name.
 */
class DeviceRefreshEvent(val newDeviceName: String? = null, val deviceType: DeviceType? = null)

/** The rename pages post the event under this name. */
typealias DeviceRefreshEvent2 = DeviceRefreshEvent
