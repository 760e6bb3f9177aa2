/*
 * Holds one IPsec tunnel's settings as nullable strings, fills unset ones with fixed defaults, and
 * splits time values such as "8h" into a number and an m/h unit. setDefault writes only into null
 * or empty fields, so values already set survive. Calling it before splitTime2 guarantees that
 * ikelifetime and lifetime are present, so they split into ("8","h") and ("1","h"). The split
 * fields are derived copies: splitTime1 and splitTime2 overwrite them from the source strings, and
 * clearTempData nulls them.
 */
package com.alvonia.cloud.data

data class IPsecConfig(
    var name: String? = null,
    var enabled: String? = null,
    var policy_name: String? = null,
    var gateway: String? = null,
    var aggressive: String? = null,
    var dpdenable: String? = null,
    var dpddelay: String? = null,
    var dpdtimeout: String? = null,
    var dpdaction: String? = null,
    var keyexchange: String? = null,
    var keyingtries: String? = null,
    var local_subnet: String? = null,
    var remote_subnet: String? = null,
    var mode: String? = null,
    var p1_dh_group: String? = null,
    var p1_encryption_algorithm: String? = null,
    var p1_hash_algorithm: String? = null,
    var p2_encryption_algorithm: String? = null,
    var p2_hash_algorithm: String? = null,
    var p2_dh_group: String? = null,
    var pre_shared_key: String? = null,
    var local_identifier: String? = null,
    var remote_identifier: String? = null,
    var ikelifetime: String? = null,
    var margintime: String? = null,
    var rekeyfuzz: String? = null,
    var tunnel_type: String? = null,
    var lifetime: String? = null,
    var status: String? = null,

    // 临时存储拆分后的数字和单位数据 (m/h)，由 splitTime 填充
    var dpdtimeout_num: String? = null,
    var dpdtimeout_unit: String? = null,
    var ikelifetime_num: String? = null,
    var ikelifetime_unit: String? = null,
    var lifetime_num: String? = null,
    var lifetime_unit: String? = null
) : BaseData() {

    /**
     * These are the defaults that setDefault applies. Numeric ones are stored into the string
     * fields via toString, so keyingtries becomes "0" and margintime becomes "540".
     */
    companion object {
        val KEY_TRIES = 0
        val DPD_ACTION = "restart"
        val SUBNET_MASK = 24
        val ENCRYP_ALGO = "aes256"
        val HASH_ALGO = "sha256"
        val DH_GROUP = "modp2048"
        val KEY_LIFE_TIME1 = "8h"
        val KEY_LIFE_TIME2 = "1h"
        val REKEY_MARGINE = 540
        val RANDOM_REKEY_MARGINE = 100
    }

    // 辅助转换函数：将 "数字+单位(m/h)" 拆分为数字和单位
    private fun parseTime(input: String): ParsedValue {
        // The pattern is anchored: the whole trimmed text must be digits followed by exactly one m
        // or h, in either case.
        val regex = Regex("^(\\d+)([mh])$", RegexOption.IGNORE_CASE)
        val match = regex.find(input.trim())
        // A match is lowercased, so " 8H " gives ("8","h"). Anything else, such as "30s" or
        // "1.5h", comes back whole as the number with an empty unit.
        return if (match != null) {
            val (num, unit) = match.destructured
            ParsedValue(num, unit.lowercase())
        } else {
            ParsedValue(input.trim(), "")
        }
    }

    fun clearTempData() {
        dpdtimeout_num = null
        dpdtimeout_unit = null
        ikelifetime_num = null
        ikelifetime_unit = null
        lifetime_num = null
        lifetime_unit = null
        // status is reset here too, though no split method writes it.
        status = null
    }

    fun setDefault(host: String?) {
        if (!host.isNullOrEmpty()) {
            if (local_subnet.isNullOrEmpty()) {
                local_subnet = "$host/$SUBNET_MASK"
            }
        }

        if (dpdaction.isNullOrEmpty()) dpdaction = DPD_ACTION
        if (keyingtries.isNullOrEmpty()) keyingtries = KEY_TRIES.toString()
        if (p1_encryption_algorithm.isNullOrEmpty()) p1_encryption_algorithm =
            ENCRYP_ALGO
        if (p1_hash_algorithm.isNullOrEmpty()) p1_hash_algorithm =
            HASH_ALGO
        // Unlike the other fields, p1_dh_group is replaced only when null, so an empty string
        // stays empty.
        if (p1_dh_group == null) p1_dh_group = DH_GROUP
        if (ikelifetime.isNullOrEmpty()) ikelifetime = KEY_LIFE_TIME1
        if (margintime.isNullOrEmpty()) margintime = REKEY_MARGINE.toString()
        if (rekeyfuzz.isNullOrEmpty()) rekeyfuzz =
            RANDOM_REKEY_MARGINE.toString()
        if (p2_encryption_algorithm.isNullOrEmpty()) p2_encryption_algorithm =
            ENCRYP_ALGO
        if (p2_hash_algorithm.isNullOrEmpty()) p2_hash_algorithm =
            HASH_ALGO
        if (lifetime.isNullOrEmpty()) lifetime = KEY_LIFE_TIME2
    }

    fun splitTime1() {
        // An empty or null dpdtimeout clears both split fields, so values from an earlier split
        // never linger.
        if (dpdtimeout.isNullOrEmpty()) {
            dpdtimeout_num = null
            dpdtimeout_unit = null
        } else {
            val result = parseTime(dpdtimeout ?: "")
            dpdtimeout_num = result.num
            dpdtimeout_unit = result.unit
        }
    }

    /**
     * Each lifetime is split independently, so one being empty leaves the other's split untouched.
     */
    fun splitTime2() {
        if (ikelifetime.isNullOrEmpty()) {
            ikelifetime_num = null
            ikelifetime_unit = null
        } else {
            val result = parseTime(ikelifetime ?: "")
            ikelifetime_num = result.num
            ikelifetime_unit = result.unit
        }
        if (lifetime.isNullOrEmpty()) {
            lifetime_num = null
            lifetime_unit = null
        } else {
            val result = parseTime(lifetime ?: "")
            lifetime_num = result.num
            lifetime_unit = result.unit
        }
    }
}
