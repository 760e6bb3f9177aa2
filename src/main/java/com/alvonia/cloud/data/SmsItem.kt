/*
 * Carries one SMS entry's phone, timestamp, content and status on top of BaseData.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

/**
 * Only hideTime has Gson's Expose annotation.
 */
data class SmsItem(
    var phone: String? = null,
    var timestamp: String? = null,
    var content: String? = null,
    var status: String? = null,
    var cfg: String? = null,
    var sto: Boolean? = null,

    @Expose
    var hideTime: Boolean? = null
) : BaseData()
