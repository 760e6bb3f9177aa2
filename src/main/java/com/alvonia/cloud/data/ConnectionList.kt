/*
 * Holds a connection count and list, both nullable.
 */
package com.alvonia.cloud.data

data class ConnectionList(
    var total_cnt: Int? = null,
    var connection_list: List<ConnectionInfo>? = null
) : BaseData()
