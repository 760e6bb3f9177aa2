package app.cloud

import com.alvonia.cloud.data.DeviceType

/**
 * Posted on the EventBus when a device was unbound from the cloud account or a pending switch was
 * removed: the list of deviceType reloads.
 */
class UnbindEvent(val deviceType: DeviceType = DeviceType.ROUTER)
