/*
 * Carries two nullable string rates, ddrate and uurate, both defaulting to null.
 */
package com.alvonia.cloud.data

data class ClientRateLimit(
    var ddrate: String? = null,
    var uurate: String? = null,
) : BaseData()
