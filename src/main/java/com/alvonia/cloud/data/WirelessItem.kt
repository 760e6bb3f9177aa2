/*
 * Carries one wireless network's settings as nullable fields filled by Gson, with a few JSON keys
 * renamed through SerializedName, such as ssid_isolation into ssid_isolate. combineParams copies a
 * chosen subset into a fresh item, leaning on encryptionIsNone to decide whether the key goes
 * along.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WirelessItem(
    var ssid: String? = null,
    var key: String? = null,
    var encryption: String? = null,
    var i18name: String? = null,
    var device: String? = null,
    var ifname: String? = null,
    var def_ssid: String? = null,
    var macfilter: String? = null,
    var mode: String? = null,
    var network: String? = null,
    var mld: String? = null,
    @SerializedName("disabled")
    var disabled: Int? = null,
    @SerializedName("deleted")
    var deleted: String? = null,
    var hidden: Int? = null,
    var isolate: String? = null,
    @SerializedName("ssid_isolation")
    var ssid_isolate: String? = null,
    var smart_connect: String? = null,
    var iface: String? = null,
    var band: String? = null,
    var vlan: String? = null,
    @Expose
    var ifaceKey: String? = null,

    var ui_hidden: Int? = null
) : ConfigBase() {
    fun combineParams(): WirelessItem {
        val wifi = WirelessItem()
        wifi.ssid = this.ssid
        wifi.encryption = this.encryption
        // The key stays null when encryption is null, "none" or "owe".
        if (!this.encryptionIsNone()) {
            wifi.key = this.key
        }
        wifi.hidden = this.hidden
        wifi.isolate = this.isolate
        // Since isolate was just copied, this tests the source value; ssid_isolate stays null
        // whenever isolate is "1".
        if (wifi.isolate != "1") {
            wifi.ssid_isolate = this.ssid_isolate
        }
        wifi.smart_connect = this.smart_connect
        wifi.vlan = this.vlan
        return wifi
    }

    fun encryptionIsNone():Boolean{
        return encryption==null
                || encryption=="none"
                || encryption=="owe"
    }

    // Returns the encryption without the part after "+", if any
    fun getEncryptionReal(): String? {
        val encryption = encryption
        val i = encryption?.indexOf("+")
        if (i != null) {
            // With "psk2+ccmp", i is 4 and "psk2" is returned; an i of 0 or -1 leaves the value
            // whole.
            if (i > 0) {
                return encryption?.substring(0, i)
            }
        }
        return encryption
    }

    fun isMloOpen() : Boolean {
        // Null or any value other than 1 counts as open.
        return ui_hidden == null || ui_hidden != 1
    }
}
