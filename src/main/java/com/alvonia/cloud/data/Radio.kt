/*
 * Holds up to three radio entries, each null when absent.
 */
package com.alvonia.cloud.data

data class Radio(
    var radio0: RadioItem? = null,
    var radio1: RadioItem? = null,
    var radio2: RadioItem? = null
) : BaseData()
