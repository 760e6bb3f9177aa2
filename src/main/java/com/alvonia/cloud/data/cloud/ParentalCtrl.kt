/*
 * Holds parental-control maximums, defaulting to 4 groups, 8 online-time limits and 32 blacklist
 * and whitelist entries each.
 */
package com.alvonia.cloud.data.cloud

data class ParentalCtrl(var group_max:Int=4,var online_time_limit_max:Int=8,var blacklist_max:Int=32,var whitelist_max:Int=32)
