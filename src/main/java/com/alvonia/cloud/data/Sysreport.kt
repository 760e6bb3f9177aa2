/*
 * Holds a device's system report fields and makes them Parcelable so it can be passed between
 * Android components. writeToParcel writes every field in one fixed sequence, and the Parcel
 * constructor reads them back in that same sequence. The CREATOR companion sends unparceling to
 * that constructor.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class Sysreport(
    val board: String,
    val firmware: String,
    val latest_firmware: String,
    val latest_firmware_msg: String,
    val ipaddr: String,
    val ledstatus: String,
    val macaddr: String,
    val model: String,
    val backhaul: String,
    var hardware: String? = null,
    var meshtype: String? = null,
    var sta: List<MeshIface>? = null,
    var parent: MeshParent? = null
) : BaseData(), Parcelable {
    /**
     * Reads must stay in the same order as writeToParcel. A null read for any of the nine required
     * strings becomes "", while hardware, meshtype, sta and parent stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(MeshIface.CREATOR),
        parcel.readParcelable(MeshParent::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(board)
        parcel.writeString(firmware)
        parcel.writeString(latest_firmware)
        parcel.writeString(latest_firmware_msg)
        parcel.writeString(ipaddr)
        parcel.writeString(ledstatus)
        parcel.writeString(macaddr)
        parcel.writeString(model)
        parcel.writeString(backhaul)
        parcel.writeString(hardware)
        parcel.writeString(meshtype)
        // A null sta is written as a -1 length marker, so createTypedArrayList returns null again.
        parcel.writeTypedList(sta)
        parcel.writeParcelable(parent, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sysreport> {
        override fun createFromParcel(parcel: Parcel): Sysreport {
            return Sysreport(parcel)
        }

        override fun newArray(size: Int): Array<Sysreport?> {
            return arrayOfNulls(size)
        }
    }
}
