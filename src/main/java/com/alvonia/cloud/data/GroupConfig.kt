/*
 * Holds one parental-control group's settings and derives two display fields from them.
 * computeInternetTime sets isInternetTime from the enabled schedule rules and a timestamp in
 * seconds. countOnlineNum sets onlineNum by matching maclist against a device list. Each
 * overwrites its field on every call, so callers rerun them when inputs change.
 */
package com.alvonia.cloud.data

import app.cloud.TimeUtil
import java.util.Calendar
import java.util.TimeZone

data class GroupConfig(
    var name: String? = null,
    var desc: String? = null,
    var maclist: List<String>? = null,
    var blocktime: String? = null,
    var block: String? = null,
    var unblock: String? = null,
    var schedule: List<ClientSchedule>? = null,
    var blacklist: List<String>? = null,
    var whitelist: List<String>? = null,
    var dnsrule: String? = null,
    var localTime: Long? = null,
    var onlineNum: Int? = null,
    var isInternetTime: Boolean? = null
) : BaseData() {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to "Sun"; these names must
     * match the strings in each rule's weekdays.
     */
    private val ALL_DAYS = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    // Internet is allowed unless an enabled schedule exists and newTime (seconds) falls outside all of them
    fun computeInternetTime(newTime: Long?) {
        if (schedule.isNullOrEmpty()) {
            isInternetTime = true
            return
        }
        // Only checks whether any rule is enabled; a missing enabled value counts as disabled, and
        // with no enabled rule internet stays allowed.
        val selectedItem = schedule?.find {
            it.enabled?.let { enabled ->
                enabled == "1"
            }?: run {
                false
            }
        }
        if (selectedItem != null) {
            val week: String
            val hour: Int
            val min: Int
            if (newTime != null) {
                // Weekday, hour and minute are read in UTC, not the device zone; e.g. 90000
                // seconds gives Friday 01:00.
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                cal.timeInMillis = newTime * 1000
                week = ALL_DAYS[cal.get(Calendar.DAY_OF_WEEK) - 1]
                hour = cal.get(Calendar.HOUR_OF_DAY)
                min = cal.get(Calendar.MINUTE)
            } else {
                isInternetTime = true
                return
            }
            for (rule in schedule ?: emptyList()) {
                if (rule.enabled == "1") {
                    if (rule.weekdays?.contains(week) == true) {
                        // Zero-pads to HH:mm:00, e.g. 9:05 becomes "09:05:00", before the window
                        // test.
                        val time = "${if (hour < 10) "0$hour" else hour}:${if (min < 10) "0$min" else min}:00"
                        val result = TimeUtil.isTimeBetween(time, rule.start_time, rule.stop_time)
                        if (result) {
                            isInternetTime = true
                            return
                        }
                    }
                }
            }
            // Reached only when no enabled rule covers this weekday and time.
            isInternetTime = false
        } else {
            isInternetTime = true
        }
    }

    // Counts the group's MAC addresses that appear in the given device list
    fun countOnlineNum(deviceList: List<DeviceItem>?) {
        // Local counter shadows the field and is written back at the end, so empty inputs give 0.
        var onlineNum = 0
        if (!deviceList.isNullOrEmpty() && !maclist.isNullOrEmpty()) {
            maclist?.forEach { mac ->
                deviceList.firstOrNull {
                    mac.equals(it.macaddr, true)
                }?. let {
                    onlineNum++
                }
            }
        }
        this.onlineNum = onlineNum
    }
}
