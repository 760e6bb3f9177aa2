/*
 * Holds one VPN client's settings as nullable fields and builds a VpnClientConfigWrapper from
 * them, attaching this object under the protocol named by proto.
 */
package com.alvonia.cloud.data

data class ClientConfig (
    var name:String?=null,
    var enabled:Int?=null,
    var description:String?=null,
    var proto:String?=null,
    var filter:String?=null,
    var s2s:String?=null,
    var policy:String?=null,
    var dns:List<String>?=null,
    var rule:String?=null,
    var domain:List<PolicyItem>?=null,
    var subnet:List<PolicyItem>?=null,
    var status:String?=null,
    var server:String?=null,
    var hostname:String?=null,
    var tunkey:String?=null,
    var username:String?=null,
    var password:String?=null,
    var secret:String?=null,
    var mtu:String?=null,
    var tunip:String?=null,
    var encryption:Int?=null,
    var ovpn:String?=null,
    var ca:String?=null,
    var cert:String?=null,
    var key:String?=null,
    var tls:String?=null,
    var askpass:String?=null,
    var conf_file:String?=null,
    var addresses:String?=null,
    var netmask:String?=null,
    var private_key:String?=null,
    var public_key:String?=null,
    var endpoint_host:String?=null,
    var endpoint_port:String?=null,
    var preshared_key:String?=null,
    var persistent_keepalive:String?=null
):BaseData()
{
    /**
     * Copies the shared fields into a new wrapper, splits the first two dns entries into dns1 and
     * dns2, and stores a reference to this same object in the slot matching proto.
     */
    fun getVpnClientConfigWrapper(): VpnClientConfigWrapper {
        val cfg = VpnClientConfigWrapper()
        cfg.name = name
        cfg.description = description
        cfg.vpn_type = proto
        cfg.filter = filter
        cfg.s2s = s2s
        cfg.policy = policy
        // Example: dns of ["a"] sets only dns1, while a null or empty list sets neither; cfg.dns
        // still gets the whole list.
        if (dns!=null&&dns!!.size>0) cfg.dns1 = dns!![0]
        if (dns!=null&&dns!!.size>1)cfg.dns2 = dns!![1]
        cfg.dns = dns
        cfg.rule = rule
        cfg.domain = domain
        cfg.subnet = subnet
        // A null proto, or any value besides these four, leaves every protocol slot unset.
        when(proto)
        {
            "openvpn"->cfg.openvpn = this
            "wireguard"->cfg.wireguard = this
            "l2tp"->cfg.l2tp = this
            "pptp"->cfg.pptp = this
        }
        return cfg
    }
    fun hasTunip():Boolean
    {
        // Whitespace-only text counts as present, since only null or empty gives false.
        return !(tunip==null||tunip!!.isEmpty())
    }
}
