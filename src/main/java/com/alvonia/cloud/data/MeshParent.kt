/*
 * Holds a mesh parent's hop, interface and MAC address as nullable strings and makes it
 * Parcelable. writeToParcel writes the three fields, and the Parcel constructor, reached through
 * CREATOR, reads them back.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class MeshParent(var hop: String? = null,
                      var iface: String? = null,
                      var macaddr: String? = null): BaseData() , Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Write order must match the constructor's read order, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hop)
        parcel.writeString(iface)
        parcel.writeString(macaddr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeshParent> {
        override fun createFromParcel(parcel: Parcel): MeshParent {
            return MeshParent(parcel)
        }

        override fun newArray(size: Int): Array<MeshParent?> {
            return arrayOfNulls(size)
        }
    }
}
