/*
 * Holds a publish and a subscribe string, both nullable with null defaults.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class Topic(
    var publish: String? = null,
    var subscribe: String? = null
) : BaseData()
