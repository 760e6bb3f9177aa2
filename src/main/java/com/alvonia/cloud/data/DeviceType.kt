/*
 * A fixed set of two device types, each paired with a lowercase protype string.
 */
package com.alvonia.cloud.data

enum class DeviceType(val protype: String) {
    ROUTER("router"),
    SWITCH("switch")
}
