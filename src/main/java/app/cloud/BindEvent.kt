/*
 * Plain event carrier with every field defaulted, so BindEvent() alone means a router bind with no
 * server answer and no device to open.
 */
package app.cloud

import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.BindRes

/**
 * Posted on the EventBus when a device was bound to the cloud account: bindRes is the server's
 * answer (its iot part names the MQTT topic to add), devid the device to open once the list has
 * reloaded, if any. The router and switch lists reload for their own deviceType.
 */
class BindEvent(
    val bindRes: BindRes? = null,
    val devid: String? = null,
    val deviceType: DeviceType = DeviceType.ROUTER
)

/** The switch pages post the bind event under these names. */
typealias DeviceBindEvent = BindEvent
/**
 * A typealias creates no new type, so EventBus delivers events posted under these names to
 * BindEvent subscribers.
 */
typealias DeviceEvent = BindEvent
