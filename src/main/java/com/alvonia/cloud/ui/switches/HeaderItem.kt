/*
 * Holds one header group: its column titles and an optional name.
 */
package com.alvonia.cloud.ui.switches

import java.io.Serializable

data class HeaderItem(
    val columns: List<String>,
    val group: String?
) : Serializable
