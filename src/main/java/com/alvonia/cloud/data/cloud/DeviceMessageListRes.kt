/*
 * Wraps a nullable ResponseData that carries a list of T, null by default.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.network.response.ResponseData

data class DeviceMessageListRes<T>(
    var resp: ResponseData<List<T>>? = null,
)
