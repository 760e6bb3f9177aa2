/*
 * One row of a card; the eye icon of a password row flips pwdVisible in place.
 */
package com.alvonia.cloud.ui.view

data class ConfigItem(
    val name: String? = null,
    var value: String? = null,
    val isPwd: Boolean = false,
    var pwdVisible: Boolean = false,
    val isDetail: Boolean = false
)
