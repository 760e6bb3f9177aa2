/*
 * Wraps a list of uplinks that defaults to empty rather than null.
 */
package com.alvonia.cloud.data

data class UplinkResultRes(
    var uplinks: List<Uplink>? = listOf()
)
