/*
 * Carries one Wi-Fi schedule entry as six nullable strings and makes it Parcelable so it can pass
 * between Android components. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in that order, and the CREATOR companion rebuilds instances through
 * that constructor.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class WifiSchedule(
    var enable: String? = null,
    var name: String? = null,
    var starttime: String? = null,
    var stoptime: String? = null,
    var daysofweek: String? = null,
    var forcewifidown: String? = null
): BaseData(),Parcelable {
    /**
     * Reads must follow writeToParcel's order, or values land in the wrong fields.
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
        parcel.writeString(enable)
        parcel.writeString(name)
        parcel.writeString(starttime)
        parcel.writeString(stoptime)
        parcel.writeString(daysofweek)
        parcel.writeString(forcewifidown)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WifiSchedule> {
        override fun createFromParcel(parcel: Parcel): WifiSchedule {
            return WifiSchedule(parcel)
        }

        override fun newArray(size: Int): Array<WifiSchedule?> {
            return arrayOfNulls(size)
        }
    }

}
