/*
 * Wraps one optional Cloud section, which carries enabled, enable and disable strings.
 */
package com.alvonia.cloud.data

data class CmsdConfig(
    var cloud: Cloud? = null
) : BaseData()
