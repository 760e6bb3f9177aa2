/*
 * Holds a named list item with an optional description, an enabled flag that defaults to false,
 * and optional device info.
 */
package com.alvonia.cloud.ui.main

import com.alvonia.cloud.data.BaseData
import com.alvonia.cloud.data.DevInfo

data class ItemDetail(
    val name: String,
    var description: String? = null,
    var enable: Boolean? = false,
    var deviceInfo: DevInfo? = null
) : BaseData()
