/*
 * Wraps an optional ShareUser list, which defaults to null rather than empty.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class ShareList(
    var shareusers: List<ShareUser>? = null
) : BaseData()
