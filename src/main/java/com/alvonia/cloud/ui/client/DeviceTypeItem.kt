/*
 * Holds a device type or brand as a type, display name and id.
 */
package com.alvonia.cloud.ui.client

import com.alvonia.cloud.data.BaseData

data class DeviceTypeItem(val type:String,val name:String,val id:String):BaseData()
