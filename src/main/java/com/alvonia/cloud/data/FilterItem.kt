/*
 * One filter rule, with every field, including disabled, kept as a String.
 */
package com.alvonia.cloud.data

data class FilterItem(
    val https_port: String,
    val rule: String,
    val disabled: String,
    val macaddr: String
): ConfigBase()
