/*
 * Holds one VPN server's settings as nullable strings for PPTP, L2TP, OpenVPN or WireGuard. It
 * adds helpers that split the WireGuard addresses value into an ip and a prefix, and that derive a
 * base prefix from localip. setDefault fills only null or empty fields, so it never overwrites
 * values already set.
 */
package com.alvonia.cloud.data

data class VpnServerConfig(
    var enabled: String? = null,//0 or 1
    var access: String? = null,// Allow LAN only
    var mppe: String? = null,//encryption
    var localip: String?= null,//vpn 192.168.8.1
    var start: String? = null,//IP range /base.ip.{20~30}
    var limit: String?= null,//max limit,
    var tunkey: String?= null,
    var secret: String?= null,
    var mtu: String?= null,
    var proto: String?= null,//udp, tcp
    var port: String?= null,
    var subnet :String?= null,
    var netmask :String?= null,
    var disabled :String?= null,//wireguard
    var host :String?= null,
    var listen_port :String?= null,
    var addresses :String?= null,

    var accounts: List<VpnAccount>? = null
) : BaseData() {

    // Appends the "/prefix" part of addresses to the given ip
    fun combineWireguardIp(ip: String): String?
            = if (addresses?.indexOf("/")?:-1 > -1){
                ip + addresses?.substring(addresses?.indexOf("/")?:-1)
            }else ip

    fun getIpPrefix(): String? = localip?.run {
        if (this.isNotEmpty()){
            var k = this.lastIndexOf(".")
            if (k > -1)
                this.substring(0, k) + "."
            else localip
        }else localip
    }

    fun getWireguardIp(): String? = if (addresses?.indexOf("/")?:-1 > -1)
        addresses?.substring(0, addresses?.indexOf("/")?:-1)
    else addresses



    fun setDefault(type: String?){
        // A null or unknown type changes nothing.
        when(type){
            "pptp" -> {
                if (mppe.isNullOrEmpty()) {
                    mppe = "1"
                }
                if (start.isNullOrEmpty()) {
                    start = "20"
                }
                if (limit.isNullOrEmpty()) {
                    limit = "10"
                }
            }
            "l2tp" -> {
                if (start.isNullOrEmpty()) {
                    start = "20"
                }
                if (limit.isNullOrEmpty()) {
                    limit = "10"
                }
                if (mtu.isNullOrEmpty()){
                    mtu = "1400"
                }
            }
            "openvpn" -> {
                if (port.isNullOrEmpty()) {
                    port = "1194"
                }
                if (subnet.isNullOrEmpty()){
                    subnet = "10.8.0.0"
                }

                if (netmask.isNullOrEmpty()){
                    netmask = "255.255.255.0"
                }
            }
            "wireguard" ->{
                // This default includes a slash, so the WireGuard helpers above find a prefix.
                if (addresses.isNullOrEmpty()){
                    addresses = "10.10.10.1/24"
                }
                if (listen_port.isNullOrEmpty()){
                    listen_port = "51820"
                }

                if (mtu.isNullOrEmpty()){
                    mtu = "1420"
                }
            }

        }

    }


}
