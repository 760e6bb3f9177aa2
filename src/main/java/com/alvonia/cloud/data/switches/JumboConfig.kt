/*
 * Holds two nullable Int settings, enabled and framesize, and has no logic.
 */
package com.alvonia.cloud.data.switches

data class JumboConfig(
    var enabled: Int? = null,
    var framesize: Int? = null
)
