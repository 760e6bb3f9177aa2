/*
 * Holds ZeroTier settings parsed by Gson and builds a DomainItem from them, rewriting dns1, dns2
 * and custom_dns from the dns list as it goes.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

data class ZerotierConfig(
    var enabled: String? = null,
    var protocol: String? = null,
    var access: String? = null,
    var filter: String? = null,
    var s2s: String? = null,
    var policy: String? = null,
    var rule: String? = null,
    var domain: List<PolicyItem>? = null,
    var subnet: List<PolicyItem>? = null,
    var gateway: String? = null,
    var join: String? = null,
    @Expose
    var dns1: String? = null,
    @Expose
    var dns2: String? = null,
    var dns: List<String>? = null,
    var custom_dns: Boolean? = null,
    var server: String? = null,
    var username: String? = null,
    var password: String? = null,
    var mtu: String? = null,
    var tunip: String? = null
) : BaseData() {

    // Copies the first two entries of dns into dns1/dns2; falls back to 1.1.1.1 when no primary DNS is set.
    fun getDomainItem(): DomainItem {
        // Null dns counts as size 0, so earlier dns1/dns2 values stay; a one-entry list replaces
        // only dns1.
        if (dns?.size ?: 0 > 0) {
            dns1 = dns!![0]
        }
        if (dns?.size ?: 0 > 1) {
            dns2 = dns!![1]
        }
        if (dns1.isNullOrEmpty()) {
            dns1 = "1.1.1.1"
            custom_dns = false
        } else {
            custom_dns = true
        }
        return DomainItem(custom_dns, dns1, dns2, rule, domain?.toMutableList())
    }

    /**
     * Only the exact string "1" counts as enabled; null gives false.
     */
    fun isEnabled(): Boolean {
        return enabled == "1"
    }
}
