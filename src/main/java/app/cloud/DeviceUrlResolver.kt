/*
 * Maps a DeviceInfo to its host-and-port string. It can be used wherever a (DeviceInfo) -> String
 * function is expected.
 */
package app.cloud

import com.alvonia.cloud.data.DeviceInfo
import java.net.UnknownHostException

/**
 * The URL of a device found over mDNS that has none yet, built from its resolved address and
 * port; a device without an address fails the login stream.
 */
object DeviceUrlResolver : (DeviceInfo) -> String {
    /**
     * A null hostAndPort throws, with the device name as the message.
     */
    override fun invoke(device: DeviceInfo): String =
        device.hostAndPort ?: throw UnknownHostException(device.name)
}
