/*
 * Groups an enabled flag and the current mode with the list of IPTVConfig entries.
 */
package com.alvonia.cloud.data

data class IPTVConfigs(
    val enabled: String,
    val mode: String,
    val modes: List<IPTVConfig>
) : BaseData()
