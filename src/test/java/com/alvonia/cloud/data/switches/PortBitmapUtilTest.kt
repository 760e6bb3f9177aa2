/*
 * Checks PortBitmapUtil's mapping of switch ports 1 to 64 onto bits 0 to 63 of a Long: setting,
 * testing, clearing and listing ports, rejecting out-of-range ports, building a bitmap from a list
 * and printing it as binary.
 */
package com.alvonia.cloud.data.switches

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The port bitmap rules that the switch port, VLAN and PoE screens rest on. */
class PortBitmapUtilTest {

    @Test
    fun portsMapToBitsOneBased() {
        var bitmap = PortBitmapUtil.enablePort(0L, 1)
        bitmap = PortBitmapUtil.enablePort(bitmap, 64)
        // Port 1 is bit 0 (value 1) and port 64 is bit 63, the sign bit, so the two together equal
        // 1 or Long.MIN_VALUE.
        assertEquals(1L or Long.MIN_VALUE, bitmap)
        assertTrue(PortBitmapUtil.isPortEnabled(bitmap, 64))
        assertFalse(PortBitmapUtil.isPortEnabled(bitmap, 2))
        assertEquals(listOf(1, 64), PortBitmapUtil.getEnabledPorts(bitmap))
        // Clearing port 1 leaves only the sign bit.
        assertEquals(Long.MIN_VALUE, PortBitmapUtil.disablePort(bitmap, 1))
    }

    @Test
    fun portsOutsideOneToSixtyFourAreRejected() {
        for (port in listOf(0, 65)) {
            try {
                PortBitmapUtil.enablePort(0L, port)
                // This line is reached only if no exception was thrown; the empty catch lets each
                // rejected port pass.
                throw AssertionError("port $port accepted")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun binaryStringPutsHighestPortFirst() {
        // With width 4, 0b0101 prints as 0101 with port 4's bit leftmost, and the enabled ports
        // are 1 and 3.
        assertEquals("0101", PortBitmapUtil.toBinaryString(0b0101L, 4))
        assertEquals(listOf(1, 3), PortBitmapUtil.getEnabledPorts(0b0101L, 4))
    }

    @Test
    fun portListSkipsInvalidPortsAndRepeats() {
        // Ports 1 and 4 set bits 0 and 3, giving 0b1001. The repeated 4 adds nothing, and 0 and 70
        // are dropped rather than thrown.
        assertEquals(0b1001L, PortBitmapUtil.fromPortList(listOf(1, 4, 4, 0, 70)))
    }
}
