/*
 * Holds one status response whose four fields Gson fills from keys named after calls, such as
 * system.upgrade_checkstatus; any absent key leaves its field null.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

class UpgradeStatusRes(
    @SerializedName("conf.get_system")
    var getSystemConfig: SystemConfig? = null,

    @SerializedName("system.upgrade_checkstatus")
    var getStatus: String? = null,

    @SerializedName("mesh.get_clients")
    var getMeshes: List<Mesh>? = null,

    @SerializedName("system.upgrade_fwinfo")
    var getFwInfo: FirmwareInfo? = null
) : BaseData()
