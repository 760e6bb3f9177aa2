/*
 * Holds one policy rule, either an address with a netmask or a domain, plus an optional
 * description, and carries it between Android components as a Parcelable. The two parse methods
 * fill fields from a text line written as "address/prefix # description" or "domain #
 * description", and each one sets only its own fields. The parcel constructor must read the
 * strings in the same order that writeToParcel writes them: ipaddr, netmask, dns, desc.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable
import app.cloud.IpAddressUtils

data class PolicyItem(
    var ipaddr: String? = null,
    var netmask: String? = null,
    var dns: String? = null,
    var desc: String? = null
) : Parcelable {
    /**
     * Reads the strings in the exact order writeToParcel writes them. Changing either order would
     * swap the field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    fun parsePolicyItem(line: String?) {
        if (line == null || line.isBlank()) return;
        // With a limit of 2, only the first '#' splits the line, so any later '#' stays in the
        // description.
        val splitResult = line.split("#", limit = 2)
        val ipAndMask = splitResult[0].trim()
        val desc = splitResult.getOrNull(1)?.trim()
        val ipMaskParts = ipAndMask.split("/", limit = 2)
        val ip = ipMaskParts.getOrNull(0)?.trim()
        val maskBits = ipMaskParts.getOrNull(1)?.toIntOrNull()
        // Prefix length is converted to a dotted netmask
        val mask = maskBits?.let { IpAddressUtils.INSTANCE.prefixLengthToMask(it) }
        this.ipaddr = ip
        this.netmask = mask
        this.desc = desc
    }

    /**
     * Stores everything before the first '#', trimmed, as dns, and leaves ipaddr and netmask
     * unchanged.
     */
    fun parsePolicyItemDomain(line: String?) {
        if (line == null || line.isBlank()) return;
        val splitResult = line.split("#", limit = 2)
        val ipAndMask = splitResult[0].trim()
        val desc = splitResult.getOrNull(1)?.trim()
        this.dns = ipAndMask
        this.desc = desc
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ipaddr)
        parcel.writeString(netmask)
        parcel.writeString(dns)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolicyItem> {
        override fun createFromParcel(parcel: Parcel): PolicyItem {
            return PolicyItem(parcel)
        }

        override fun newArray(size: Int): Array<PolicyItem?> {
            return arrayOfNulls(size)
        }
    }
}
