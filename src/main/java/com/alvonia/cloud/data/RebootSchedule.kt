package com.alvonia.cloud.data

import app.cloud.AppUtils

data class RebootSchedule(var enabled: String? = null,
                          var name: String? = null,
                          var time: String? = null,
                          var weekdays: String? = null): BaseData() {

    /**
     * Formatting of time is left to AppUtils.keepFirstTwoColonParts; a null time is passed through to it unchanged.
     */
    public fun getTimeDisplay(): String? {
        return AppUtils.keepFirstTwoColonParts(time)
    }
}
