/*
 * Supplies the select options for the VPN and IPsec pages as SelectItem pairs of a stored value
 * and a shown name. The protocol, cipher, hash and key exchange lists are built once, with fixed
 * names, when the object is first used. Each load function builds a new list on every call and
 * reads the names from the given context's string resources, so the text follows that context's
 * locale. loadOpenvpnPolicies puts routepull ahead of the three common policies, which gives four
 * entries. loadDhGroups uses each group name as both its value and its label.
 */
package app.cloud

import android.content.Context
import com.alvonia.cloudapp.R

/**
 * The fixed option lists of the VPN pages (client, ZeroTier, server and IPsec). Each entry's value
 * is what the device stores and the selections send; its name is what they show.
 */
object IpsecOptions {

    /** Client protocols; the client list finds a config's proto among these values. */
    val protocols: List<SelectItem> = listOf(
        SelectItem("pptp", "PPTP"),
        SelectItem("l2tp", "L2TP"),
        SelectItem("openvpn", "OpenVPN"),
        SelectItem("wireguard", "WireGuard")
    )

    /** Phase 1 and phase 2 ciphers; aes256 is the default of a new policy. */
    val encryptionAlgorithms: List<SelectItem> = listOf(
        SelectItem("3des", "3DES"),
        SelectItem("aes128", "AES-128"),
        SelectItem("aes192", "AES-192"),
        SelectItem("aes256", "AES-256")
    )

    /** Phase 1 and phase 2 hashes; sha256 is the default of a new policy. */
    val hashAlgorithms: List<SelectItem> = listOf(
        SelectItem("md5", "MD5"),
        SelectItem("sha1", "SHA1"),
        SelectItem("sha256", "SHA256"),
        SelectItem("sha384", "SHA384"),
        SelectItem("sha512", "SHA512")
    )

    /**
     * The IKE versions a policy can use. Like the other fixed lists, its names are literals and
     * are not translated.
     */
    val keyExchanges: List<SelectItem> = listOf(
        SelectItem("ikev1", "IKEv1"),
        SelectItem("ikev2", "IKEv2")
    )

    /** Which devices of the LAN a client (or a ZeroTier slave) sends through the tunnel. */
    fun loadLanFilters(context: Context): List<SelectItem> = listOf(
        SelectItem("all", context.getString(R.string.vpn_filter_all)),
        SelectItem("lan", context.getString(R.string.vpn_filter_lan))
    )

    /** Client and ZeroTier policies: the DNS rows go with killswitch, the lists with domain and subnet. */
    fun loadPolicies(context: Context): List<SelectItem> = listOf(
        SelectItem("killswitch", context.getString(R.string.vpn_policy_killswitch)),
        SelectItem("domain", context.getString(R.string.vpn_policy_domain)),
        SelectItem("subnet", context.getString(R.string.vpn_policy_subnet))
    )

    /** An OpenVPN client's policies: the routes its server pushes, then the common ones. */
    fun loadOpenvpnPolicies(context: Context): List<SelectItem> =
        listOf(SelectItem("routepull", context.getString(R.string.vpn_policy_routepull))) + loadPolicies(context)

    /** The rule of a domain or subnet list: through the tunnel, or around it. */
    fun loadRuleTypes(context: Context): List<SelectItem> = listOf(
        SelectItem("include", context.getString(R.string.vpn_rule_include)),
        SelectItem("exclude", context.getString(R.string.vpn_rule_exclude))
    )

    /** What an IPsec policy does when dead peer detection fires; restart is the default. */
    fun loadDpdActions(context: Context): List<SelectItem> = listOf(
        SelectItem("restart", context.getString(R.string.ipsec_dpd_restart)),
        SelectItem("clear", context.getString(R.string.ipsec_dpd_clear)),
        SelectItem("hold", context.getString(R.string.ipsec_dpd_hold))
    )

    /** Units of the IPsec times (DPD timeout, lifetimes), as IPsecConfig splits them: h or m. */
    fun loadTimeUnits(context: Context): List<SelectItem> = listOf(
        SelectItem("h", context.getString(R.string.ipsec_unit_hours)),
        SelectItem("m", context.getString(R.string.ipsec_unit_minutes))
    )

    /** How an IPsec tunnel comes up: started at once, added and waiting, or on traffic. */
    fun loadStartModes(context: Context): List<SelectItem> = listOf(
        SelectItem("start", context.getString(R.string.ipsec_mode_start)),
        SelectItem("add", context.getString(R.string.ipsec_mode_add)),
        SelectItem("route", context.getString(R.string.ipsec_mode_route))
    )

    /**
     * The IPsec mode, either tunnel or transport, stored as those exact words. A new list is built
     * on each call.
     */
    fun loadIpsecTypes(context: Context): List<SelectItem> = listOf(
        SelectItem("tunnel", context.getString(R.string.ipsec_type_tunnel)),
        SelectItem("transport", context.getString(R.string.ipsec_type_transport))
    )

    /** Aggressive mode of phase 1, off or on. */
    fun loadAggressiveModes(context: Context): List<SelectItem> = listOf(
        SelectItem("0", context.getString(R.string.ipsec_off)),
        SelectItem("1", context.getString(R.string.ipsec_on))
    )

    /** Diffie-Hellman groups; modp2048 is the default of a new policy. */
    fun loadDhGroups(): List<SelectItem> =
        listOf("modp768", "modp1024", "modp1536", "modp2048", "modp3072", "modp4096").map { SelectItem(it, it) }

    /** Who a server lets in: its LAN only, or LAN and WAN. */
    fun loadNetworks(context: Context): List<SelectItem> = listOf(
        SelectItem("lan", context.getString(R.string.vpn_access_lan)),
        SelectItem("all", context.getString(R.string.vpn_access_all))
    )

    /** A ZeroTier node's role: master (its access shows) or slave (filter, policy and gateway show). */
    fun loadZerotierRoles(context: Context): List<SelectItem> = listOf(
        SelectItem("master", context.getString(R.string.zerotier_master)),
        SelectItem("slave", context.getString(R.string.zerotier_slave))
    )
}
