/*
 * Checks IpAddressUtils' CIDR, mask and prefix conversions with valid and out-of-range inputs.
 */
package app.cloud

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The address rules that the VPN policy and subnet editors rest on. */
class IpAddressUtilsTest {
    private val ip = IpAddressUtils.INSTANCE

    @Test
    fun cidrNeedsOctetsUpTo255AndPrefixUpTo32() {
        assertTrue(ip.isValidCidr("192.168.1.0/24"))
        assertFalse(ip.isValidCidr("192.168.256.0/24"))
        assertFalse(ip.isValidCidr("10.0.0.0/33"))
        // Three octets fail even with a valid prefix.
        assertFalse(ip.isValidCidr("10.0.0/8"))
    }

    @Test
    fun maskMustBeContiguousOnes() {
        assertEquals(20, ip.getPrefixLength("255.255.240.0"))
        // A gap among the ones gives null, not a count.
        assertNull(ip.getPrefixLength("255.0.255.0"))
        assertFalse(ip.isValidMask("255.255.255"))
        assertEquals("255.255.240.0", ip.prefixLengthToMask(20))
        assertNull(ip.prefixLengthToMask(33))
    }
}
