/*
 * Models an MQTT message envelope with from and to fields; data is typed Any?, so nothing checks
 * its payload type.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class MqttMessageWrap(var msgtype: Int?=null, var msgid: Long? = null, var from: String? = null, var to: String? = null, var dtime: Long? = null, var data: Any? = null, var requestid: Long?=null) :
    BaseData()
