/*
 * Holds auto-reboot settings as strings, with week "7", hour "100" and min "00" as defaults.
 * Equality and hashing cover all four fields, and a null enable or week hashes as 0.
 */
package com.alvonia.cloud.data

data class AutoRebootConfig(
    var enable: String? = null,
    var week: String? = "7",
    var hour: String = "100",
    var min: String = "00"
) : BaseData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutoRebootConfig) {
            return false
        }
        if (enable != other.enable) {
            return false
        }
        if (week != other.week) {
            return false
        }
        if (hour != other.hour) {
            return false
        }
        if (min != other.min) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = enable?.hashCode() ?: 0
        result = result * 31 + (week?.hashCode() ?: 0)
        result = result * 31 + hour.hashCode()
        result = result * 31 + min.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutoRebootConfig(enable=$enable, week=$week, hour=$hour, min=$min)"
    }
}
