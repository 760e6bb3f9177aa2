/*
 * Holds one DDNS service entry and its required value.
 */
package com.alvonia.cloud.data

data class DdnsServiceInfo(
    var required: String? = null,
    var service: String? = null
) : BaseData() {
    /**
     * Shows the service, or empty text when it is null.
     */
    override fun toString(): String {
        return service ?: ""
    }
}
