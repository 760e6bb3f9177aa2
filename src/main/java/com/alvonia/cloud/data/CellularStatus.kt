/*
 * Holds one nullable is_up flag, which defaults to null.
 */
package com.alvonia.cloud.data

data class CellularStatus(
    var is_up: Boolean? = null
) : BaseData()
