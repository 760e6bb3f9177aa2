/*
 * Carries five text fields of an uplink device and makes it Parcelable, so Android can pass it
 * between components by writing those fields as strings and reading them back.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class UplinkDevice(
    var id: String? = null,
    var model: String? = null,
    var rom: String? = null,
    var hardware: String? = null,
    var name: String? = null
) : BaseData(), Parcelable {

    /**
     * This constructor reads in the same order that writeToParcel writes: id, model, rom,
     * hardware, name. Reordering either side moves values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(model)
        parcel.writeString(rom)
        parcel.writeString(hardware)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR for the Parcelable framework to find it; newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UplinkDevice> {
        override fun createFromParcel(parcel: Parcel): UplinkDevice {
            return UplinkDevice(parcel)
        }

        override fun newArray(size: Int): Array<UplinkDevice?> {
            return arrayOfNulls(size)
        }
    }
}
