/*
 * Holds one work mode as a mode value paired with its name.
 */
package com.alvonia.cloud.data

data class WorkMode(
    var mode: String? = null,
    var name: String? = null
) : BaseData()
