/*
 * Pairs a required device MAC address with an optional hostname.
 */
package com.alvonia.cloud.data

data class GroupDev(var macaddr: String, var hostname: String? = null) : BaseData() {

}
