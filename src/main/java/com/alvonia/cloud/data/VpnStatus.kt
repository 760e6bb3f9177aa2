/*
 * Carries per-service VPN status across Android parcels, with helpers reporting which services are
 * present. Six single statuses and one IPsec list are written and read back in a fixed order.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class VpnStatus(
    var pptps:StatusInfo? = null,
    var l2tps:StatusInfo? = null,
    var openvpns:StatusInfo? = null,
    var wireguards:StatusInfo? = null,
    var zerotier : StatusInfo? = null,
    var client : StatusInfo? = null,
    var ipsecs2s : List<StatusInfo>? = null
):Parcelable{

    fun clientEnable():Boolean {
        return client != null
    }
    fun hasConnections():Boolean {
        // Checks only the four server kinds; zerotier, client and ipsecs2s do not make this true.
        return pptps != null || l2tps != null || openvpns != null || wireguards != null
    }
    fun ipsecEnable():Boolean {
        return !ipsecs2s.isNullOrEmpty()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.readParcelable(StatusInfo::class.java.classLoader),
        parcel.createTypedArrayList(StatusInfo)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pptps, flags)
        parcel.writeParcelable(l2tps, flags)
        parcel.writeParcelable(openvpns, flags)
        parcel.writeParcelable(wireguards, flags)
        parcel.writeParcelable(zerotier, flags)
        parcel.writeParcelable(client, flags)
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        parcel.writeTypedList(ipsecs2s)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VpnStatus> {
        override fun createFromParcel(parcel: Parcel): VpnStatus {
            return VpnStatus(parcel)
        }

        override fun newArray(size: Int): Array<VpnStatus?> {
            return arrayOfNulls(size)
        }
    }

    fun zeroTierEnable(): Boolean {
        // A present zerotier with a null or empty deviceid counts as disabled, as does a null
        // zerotier.
        return  zerotier?.deviceid != null && zerotier?.deviceid!!.isNotEmpty()
    }
}
