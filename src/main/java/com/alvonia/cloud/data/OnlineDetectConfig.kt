/*
 * Holds online-detection settings as nullable strings, plus a host view used for display.
 */
package com.alvonia.cloud.data

data class OnlineDetectConfig(
    var target: String? = null,
    var host: String? = null,
    var timeout: String? = null,
    var interval: String? = null,
    var protocol: String? = null,
    var tcp_port: String? = null
) : ConfigBase() {
    // 将 "@dns" 特殊值转换为默认值 "8.8.8.8"
    var displayHost: String?
        get() = if (host == "@dns") "8.8.8.8" else host
        set(value) {
            host = value
        }
}
