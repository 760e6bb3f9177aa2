/*
 * Wraps one FilterItem under the internet property and extends BaseData.
 */
package com.alvonia.cloud.data

data class FilterConfig(
    val internet: FilterItem
): BaseData()
