package app.cloud

import com.alvonia.cloud.data.DeviceType

/**
 * Posted on the EventBus when a device's state changed (bound, renamed, upgraded, mesh node
 * changed): the device lists reload, only the switch list for DeviceType.SWITCH.
 */
class DeviceRefreshEvent(val deviceType: DeviceType? = null)
