/*
 * Holds MQTT connection settings, all kept as nullable strings, even port, timeout and disabled.
 */
package com.alvonia.cloud.data

data class Mqtt(var admin:String? = null,
                var broker:String? = null,
                var port:String? = null,
                var prefix:String? = null,
                var timeout:String? = null,
                var disabled:String? = null
):ConfigBase()
