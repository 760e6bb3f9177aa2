/*
 * Serializable base that lets responses carry an optional ErrorInfo.
 */
package com.alvonia.cloud.data

import com.alvonia.cloud.network.response.ErrorInfo
import java.io.Serializable

open class BaseData: Serializable {
    var error: ErrorInfo? = null
}
