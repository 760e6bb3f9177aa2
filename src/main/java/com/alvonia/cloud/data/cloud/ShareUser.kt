/*
 * Describes one shared user by id, name and numeric bindtype, all optional.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class ShareUser(
    var bindtype: Int? = null,
    var userid: String? = null,
    var username: String? = null
) : BaseData()
