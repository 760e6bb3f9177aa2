/*
 * Holds five nullable strings describing a device image: name, company, devtype, group and img.
 */
package com.alvonia.cloud.data.cloud

import com.alvonia.cloud.data.BaseData

data class DeviceImage(

    var name: String? = null,

    var company: String? = null,

    var devtype: String? = null,

    var group: String? = null,

    var img: String? = null,

) : BaseData()
