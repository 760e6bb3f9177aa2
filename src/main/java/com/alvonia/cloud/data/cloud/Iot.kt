/*
 * Holds nullable connection details on top of BaseData: an address, a port, a region, a
 * pass-through flag and an AllTopic.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class Iot(
    var canthroughsystem: Boolean? = null,
    var addr: String? = null,
    var port: Int? = null,
    var region: String? = null,
    var add: AllTopic? = null
) : BaseData()
