/*
 * Holds one radio interface's backhaul flag, BSSID, channel, interface name and RSSI, and carries
 * them through a Parcel.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class MeshIface(
    var backhaul        :Boolean?= null,
    var bssid        :String?= null,
    var channel        :Int?= null,
    var iface        :String?= null,
    var rssi        :Int?= null
) : Parcelable {
    /**
     * Nullable Boolean and Int fields use readValue and writeValue so that a null survives the
     * round trip; the read order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Writes fields in the same order that the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(backhaul)
        parcel.writeString(bssid)
        parcel.writeValue(channel)
        parcel.writeString(iface)
        parcel.writeValue(rssi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeshIface> {
        override fun createFromParcel(parcel: Parcel): MeshIface {
            return MeshIface(parcel)
        }

        override fun newArray(size: Int): Array<MeshIface?> {
            return arrayOfNulls(size)
        }
    }
}
