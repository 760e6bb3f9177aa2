/*
 * Names a setting by id; isBuiltIn is true only for ids ddns, online and wifi.
 */
package com.alvonia.cloud.ui.main

import com.alvonia.cloud.data.BaseData

data class SettingItem(var name: String, var id: String) : BaseData() {
    fun isBuiltIn(): Boolean {
        return id == "ddns" || id == "online" || id == "wifi"
    }
}
