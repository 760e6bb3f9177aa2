/*
 * Carries one port's ingress and egress rate together with a port bitmap.
 */
package com.alvonia.cloud.data.switches

data class PortRateConfig(
    var inrate: Int? = null,
    var egrate: Int? = null,
    var portbitmap: Long? = null
) {
}
