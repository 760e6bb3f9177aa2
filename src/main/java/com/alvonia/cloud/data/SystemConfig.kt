/*
 * Holds a system configuration record as read-only nullable strings, each defaulting to null, so
 * any subset of values can be set.
 */
package com.alvonia.cloud.data

/**
 * Data-class equality, hashing and copy use only these constructor fields.
 */
data class SystemConfig(
    val def_type: String? = null,
    val domain: String? = null,
    val hostname: String? = null,
    val devname: String? = null,
    val iptv: String? = null,
    val leds: String? = null,
    val ledctl: String? = null,
    val model: String? = null,
    val rom: String? = null,
    val timezone: String? = null,
    val type: String? = null,
    val wan_port: String? = null,
    val workmode: String? = null,
    val modename: String? = null,
    val zonename: String? = null,
    val auto_upgrade: String? = null,
    val upgrade: String? = null,
    val upgrade_time: String? = null,
    val simdet: String? = null,
    val sms: String? = null,
    val is_multi_ssid: String? = null
) : ConfigBase()
