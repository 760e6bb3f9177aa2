/*
 * Pairs a list of SmsItem entries with total_cnt, which is not derived from sms_list.
 */
package com.alvonia.cloud.data

data class SmsRes(
    var total_cnt: Int? = null,
    var sms_list: List<SmsItem>? = null
) : BaseData()
