/*
 * Holds one wireless network's settings plus helpers that read the encryption value. equals and
 * hashCode are hand-written over the same seven fields, leaving out auth and from, so entries
 * differing only there compare equal.
 */
package com.alvonia.cloud.data

data class WirelessInfo(
    var ssid: String? = null,
    var key: String? = null,
    var disabled: Int? = null,
    var encryption: String? = null,
    var hidden: String?=null,
    var i18name: String?=null,
    var iface: String?=null,
    // The quick setup's join entries: the upstream network's security and the band key it belongs to.
    var auth: String? = null,
    var from: String? = null,
)
    : BaseData(){

    /**
     * A missing encryption value also counts as no security.
     */
    open fun encryptionIsNone(): Boolean {
        return encryption == null || encryption == "none" || encryption == "owe"
    }

    // Strips any "+suffix" from the encryption mode
    fun getEncryptionReal(): String? {
        // For "psk2+ccmp" the index is 4 and "psk2" is returned; no "+" (-1) or a leading "+" (0)
        // returns the value unchanged, and null passes through.
        val idx = encryption?.indexOf("+")
        if (idx != null) {
            if (idx > 0)return encryption?.substring(0, idx)
        }
        return encryption

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WirelessInfo

        if (ssid != other.ssid) return false
        if (key != other.key) return false
        if (disabled != other.disabled) return false
        if (encryption != other.encryption) return false
        if (hidden != other.hidden) return false
        if (i18name != other.i18name) return false
        if (iface != other.iface) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ssid?.hashCode() ?: 0
        result = 31 * result + (key?.hashCode() ?: 0)
        // disabled is already an Int, so its value is its own hash.
        result = 31 * result + (disabled ?: 0)
        result = 31 * result + (encryption?.hashCode() ?: 0)
        result = 31 * result + (hidden?.hashCode() ?: 0)
        result = 31 * result + (i18name?.hashCode() ?: 0)
        result = 31 * result + (iface?.hashCode() ?: 0)
        return result
    }


}
