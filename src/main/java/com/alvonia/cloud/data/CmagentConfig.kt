/*
 * Wraps one optional Mqtt section, which defaults to null.
 */
package com.alvonia.cloud.data

data class CmagentConfig(
    var mqtt: Mqtt? = null
) : BaseData()
