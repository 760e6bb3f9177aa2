/*
 * State of one CommonConfigView card; switchValue -1 means no switch, 1 checked, 0 unchecked.
 */
package com.alvonia.cloud.ui.view

data class CommonConfigViewData(
    var title: String? = null,
    var dataList: List<ConfigItem>?,
    var configId:String? = null,
    val noJump:Boolean = false,
    var switchValue:Int = -1
)
