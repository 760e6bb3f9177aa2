/*
 * Carries one status row between components as a Parcelable. writeToParcel and the Parcel
 * constructor must list the six fields in the same order, because the strings are read back by
 * position and not by name.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Run state of one VPN service or tunnel as the device reports it: the name of its config, its
 * status ("connected", "disconnected", ...) and, for ZeroTier, the device's node id.
 */
data class StatusInfo(
    var name: String? = null,
    var status: String? = null,
    var deviceid: String? = null,
    // ZeroTier's role, and a client's protocol and policy, in the VPN status
    var protocol: String? = null,
    var proto: String? = null,
    var policy: String? = null
) : Parcelable {
    /**
     * Reads the fields in declaration order. A new field has to be added here and in writeToParcel
     * at the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(deviceid)
        parcel.writeString(protocol)
        parcel.writeString(proto)
        parcel.writeString(policy)
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, and this named companion
     * supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<StatusInfo> {
        override fun createFromParcel(parcel: Parcel): StatusInfo {
            return StatusInfo(parcel)
        }

        override fun newArray(size: Int): Array<StatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
