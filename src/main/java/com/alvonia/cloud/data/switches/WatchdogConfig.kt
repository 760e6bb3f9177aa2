/*
 * Nullable holder for a watchdog's period, threshold, port bitmap and enabled flag.
 */
package com.alvonia.cloud.data.switches

data class WatchdogConfig(
    var period: Int? = null,
    var threshold: Int? = null,
    var portbitmap: Long? = null,
    var enabled: Int? = null
)
