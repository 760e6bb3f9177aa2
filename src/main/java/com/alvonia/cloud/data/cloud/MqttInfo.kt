/*
 * Holds MQTT endpoint fields addr, port, cid, region, certvr and topic, all nullable and null by
 * default.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class MqttInfo(var addr: String? = null, var certvr: String? = null, var cid: String? = null, var port: Int? = null, var region: String? = null, var topic: AllTopic? = null) : BaseData()
