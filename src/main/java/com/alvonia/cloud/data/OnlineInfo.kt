/*
 * Carries transmit and receive speeds as nullable strings.
 */
package com.alvonia.cloud.data

data class OnlineInfo(
    var txSpeed: String? = null,
    var rxSpeed: String? = null,
) : BaseData()
