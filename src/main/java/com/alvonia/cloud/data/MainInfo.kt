/*
 * Holds one optional wizard value, which can be changed and defaults to null.
 */
package com.alvonia.cloud.data

data class MainInfo(
    var wizard: String? = null,
) : BaseData()
