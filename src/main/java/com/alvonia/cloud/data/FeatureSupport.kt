/*
 * Holds mutable nullable Boolean flags, all defaulting to null except sim_pin, which defaults to
 * false, plus an optional VpnSupport value.
 */
package com.alvonia.cloud.data

/**
 * As a data class, equality and copy cover all ten constructor properties.
 */
data class FeatureSupport(
    var cloud_topic_update: Boolean?=null,
    var qstep_auto_upgrade: Boolean?=null,
    var system_auto_reboot: Boolean?=null,
    var wifi_schedule: Boolean?=null,
    var cellular_sms: Boolean?=null,
    var sim_pin: Boolean?=false,
    var usb_tethering: Boolean?=null,
    var access_filter: Boolean?=null,
    var traffic_optimize: Boolean?=null,
    var vpn: VpnSupport?=null
)
