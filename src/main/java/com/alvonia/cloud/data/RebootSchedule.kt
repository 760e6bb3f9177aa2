package com.alvonia.cloud.data

import ccc.qv4

data class RebootSchedule(var enabled: String? = null,
                          var name: String? = null,
                          var time: String? = null,
                          var weekdays: String? = null): BaseData() {

    /**
     * Formatting of time is left to qv4.p; a null time is passed through to it unchanged.
     */
    public fun getTimeDisplay(): String? {
        return qv4.p(time)
    }
}
