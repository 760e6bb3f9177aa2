/*
 * Packs per-port on/off state into a Long, where port n (1-based) is bit n-1, so at most 64 ports
 * fit; each function returns a new value and keeps no state.
 */
package com.alvonia.cloud.data.switches

object PortBitmapUtil {

    /**
     * 启用指定端口号（1-based）
     */
    fun enablePort(bitmap: Long, portIndex: Int): Long {
        require(portIndex in 1..64) { "portIndex must be in 1..64" }
        // Port 3 gives the mask 1 shl 2 = 0b100, and OR-ing sets only that bit.
        return bitmap or (1L shl (portIndex - 1))
    }

    /**
     * 禁用指定端口号（1-based）
     */
    fun disablePort(bitmap: Long, portIndex: Int): Long {
        require(portIndex in 1..64) { "portIndex must be in 1..64" }
        return bitmap and (1L shl (portIndex - 1)).inv()
    }

    /**
     * 判断某个端口是否启用
     */
    fun isPortEnabled(bitmap: Long, portIndex: Int): Boolean {
        require(portIndex in 1..64) { "portIndex must be in 1..64" }
        return (bitmap and (1L shl (portIndex - 1))) != 0L
    }

    /**
     * 获取启用的端口号列表（1-based）
     */
    fun getEnabledPorts(bitmap: Long, totalPorts: Int = 64): List<Int> {
        return (1..totalPorts).filter { (bitmap and (1L shl (it - 1))) != 0L }
    }

    /**
     * 用二进制字符串表示端口状态（最多 64 位，高位端口在前）
     */
    fun toBinaryString(bitmap: Long, totalPorts: Int = 64): String {
        // Iterates from the highest port down, so the leftmost character is port totalPorts; a
        // totalPorts above 64 makes isPortEnabled throw.
        return (totalPorts downTo 1).joinToString(separator = "") {
            if (isPortEnabled(bitmap, it)) "1" else "0"
        }
    }

    fun fromPortList(portList: List<Int>): Long {
        var bitmap = 0L
        for (port in portList) {
            // Ports outside 1..64 are skipped silently rather than throwing.
            if (port in 1..64) {
                bitmap = bitmap or (1L shl (port - 1))
            }
        }
        return bitmap
    }
}
