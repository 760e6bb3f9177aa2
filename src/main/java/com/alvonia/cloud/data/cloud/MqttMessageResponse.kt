/*
 * Models an MQTT reply envelope whose data is a ResponseData<T>, so each caller picks the payload
 * type T; every field defaults to null.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData
import com.alvonia.cloud.network.response.ResponseData

data class MqttMessageResponse<T>(
    var msgtype: Int? = null,
    var msgid: Long? = null,
    var dtime: Long? = null,
    var data: ResponseData<T>? = null,
    var requestid: Long?=null,
) : BaseData()
