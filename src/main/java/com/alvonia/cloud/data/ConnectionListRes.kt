package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

/**
 * GetConnectionList
 */
data class ConnectionListRes(

    @SerializedName("vpn.get_connection") var getConnectionList: ConnectionList? = null,
    @SerializedName("system.info") var sysInfo: SystemInfo? = null,

    ) : BaseData()
