/*
 * Wraps a nullable ResponseData that carries a single T, null by default.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.network.response.ResponseData

data class DeviceMessageRes<T>(
    var resp: ResponseData<T>? = null,
)
