/*
 * Carries one VPN client configuration: policy and filter settings, DNS servers, domain and subnet
 * policy lists, and a nested config per protocol. initEmptyConfig fills missing protocol configs
 * and blank fields with defaults, and domainItem packages the DNS settings and rule.
 */
package com.alvonia.cloud.data

data class VpnClientConfigWrapper(
    var action: String? = null,
    var name: String? = null,
    var description: String? = null,
    var vpn_type: String? = null,
    var filter: String? = null,
    var s2s: String? = null,
    var policy: String? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var dns: List<String>? = null,
    var custom_dns: Boolean? = null,
    var rule: String? = null,
    var domain: List<PolicyItem>? = null,
    var subnet: List<PolicyItem>? = null,
    var l2tp: ClientConfig? = null,
    var pptp: ClientConfig? = null,
    var openvpn: ClientConfig? = null,
    var wireguard: ClientConfig? = null
) : BaseData() {

    /**
     * Only null or empty fields are replaced, so values already set survive repeated calls; the ?.
     * calls never skip because every protocol config is created first.
     */
    fun initEmptyConfig(deviceModel: String?) {
        if (l2tp == null)
            l2tp = ClientConfig()
        if (pptp == null)
            pptp = ClientConfig()
        if (openvpn == null)
            openvpn = ClientConfig()
        if (wireguard == null)
            wireguard = ClientConfig()

        if (dns1.isNullOrEmpty()) {
            dns1 = "1.1.1.1"
            custom_dns = false
        } else
            custom_dns = true

        if (l2tp?.mtu.isNullOrEmpty()) {
            l2tp?.mtu = "1400"
        }
        if (l2tp?.hostname.isNullOrEmpty()) {
            l2tp?.hostname = deviceModel
        }

        if (wireguard?.mtu.isNullOrEmpty()) {
            wireguard?.mtu = "1420"
        }
        if (wireguard?.endpoint_port.isNullOrEmpty()) {
            wireguard?.endpoint_port = "51820"
        }
        if (wireguard?.netmask.isNullOrEmpty()) {
            wireguard?.netmask = "255.255.255.0"
        }
    }

    /**
     * Built fresh on each read, so it reflects any defaults applied by initEmptyConfig; the last
     * argument is always null.
     */
    val domainItem: DomainItem
        get() = DomainItem(custom_dns, dns1, dns2, rule, null)
}
