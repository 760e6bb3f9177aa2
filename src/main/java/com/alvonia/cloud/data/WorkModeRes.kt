/*
 * Gson fills the system config and work-mode list from dotted call-name JSON keys.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

data class WorkModeRes(
    @SerializedName("conf.get_system") var getSys: SystemConfig? = null,
    @SerializedName("conf.get_workmodes") var getModes: List<WorkMode>? = null
) : BaseData()
