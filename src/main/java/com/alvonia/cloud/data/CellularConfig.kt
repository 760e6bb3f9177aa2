/*
 * Holds one cellular interface's settings and status as flat nullable fields, and converts the APN
 * credentials between that flat form and SIMConfig objects. Single-SIM credentials live in the
 * unsuffixed apn, username, password, auth and mtu fields, and dual-SIM credentials live in the
 * sets suffixed 1 and 2. pickSimConfig reads them into simConfig1 and simConfig2, and
 * setSimConfigs writes edited objects back, so both directions should follow the same dual-SIM
 * choice.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.Expose

data class CellularConfig(
    var iface: String?=null,
    var disabled: Int?=null,
    var roaming: Int?=null,
    var service: String?=null,
    var pdptype: String?=null,
    var selband: Int?=null,
    var nr5g_sabands: String?=null,
    var ltebands: String?=null,
    var simslot: String?=null,
    var isp: String?=null,
    // Config params
    var apn: String?=null,
    var username: String?=null,
    var password: String?=null,
    var auth: String?=null,
    var mtu: Int?=null,
    var apn1: String?=null,
    var username1: String?=null,
    var password1: String?=null,
    var auth1: String?=null,
    var mtu1: Int?=null,
    var apn2: String?=null,
    var username2: String?=null,
    var password2: String?=null,
    var auth2: String?=null,
    var mtu2: Int?=null,
    // Status params
    var cdevice: String?=null,
    var ifname: String?=null,
    var imei: String?=null,
    var metric: String?=null,
    var product: String?=null,
    var proto: String?=null,
    var vendor: String?=null,
    var nr5g_sa_defbands: String?=null,
    var lte_defbands: String?=null,
    var defbands: String?=null,
    var i18name: String?=null,
    // Internal params
    @Expose
    var simConfig1: SIMConfig?=null,
    @Expose
    var simConfig2: SIMConfig?=null,
): BaseData() {
    /**
     * Builds new SIMConfig objects from the flat fields; in single-SIM mode simConfig2 keeps
     * whatever value it already had.
     */
    fun pickSimConfig(dualSim: Boolean) {
        if (dualSim) {
            simConfig1 = SIMConfig(apn1, username1, password1, auth1, mtu1)
            simConfig2 = SIMConfig(apn2, username2, password2, auth2, mtu2)
        } else
            simConfig1 = SIMConfig(apn, username, password, auth, mtu)
    }

    /**
     * If both arguments are non-null, the suffixed sets are filled. If only the first is non-null,
     * the unsuffixed set is filled. A null first argument changes nothing, and no field is ever
     * cleared.
     */
    fun setSimConfigs(simConfig1: SIMConfig?, simConfig2: SIMConfig?) {
        if (simConfig1 != null && simConfig2 != null) {
            this.apn1 = simConfig1.apn
            this.username1 = simConfig1.username
            this.password1 = simConfig1.password
            this.auth1 = simConfig1.auth
            this.mtu1 = simConfig1.mtu
            this.apn2 = simConfig2.apn
            this.username2 = simConfig2.username
            this.password2 = simConfig2.password
            this.auth2 = simConfig2.auth
            this.mtu2 = simConfig2.mtu
        }
        else if (simConfig1 != null) {
            this.apn = simConfig1.apn
            this.username = simConfig1.username
            this.password = simConfig1.password
            this.auth = simConfig1.auth
            this.mtu = simConfig1.mtu
        }
    }
}
