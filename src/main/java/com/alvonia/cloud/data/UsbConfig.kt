/*
 * Holds a single optional ConfigBase in cfg01c00f, which is null by default.
 */
package com.alvonia.cloud.data

data class UsbConfig(
    var cfg01c00f: ConfigBase? = null
)
