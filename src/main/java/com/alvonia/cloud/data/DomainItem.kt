/*
 * Moves DNS settings, a rule string and a list of PolicyItem entries between Android components by
 * writing them into a Parcel and rebuilding them from one. The Parcel constructor must read the
 * fields in the same order that writeToParcel writes them.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable

data class DomainItem(
    var custom_dns: Boolean? = null,
    var dns1: String? = null,
    var dns2: String? = null,
    var rule: String? = null,
    var domain_list: List<PolicyItem>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(PolicyItem.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null custom_dns, which readValue in the constructor turns back into
        // null.
        parcel.writeValue(custom_dns)
        parcel.writeString(dns1)
        parcel.writeString(dns2)
        parcel.writeString(rule)
        parcel.writeTypedList(domain_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by name when it unparcels a DomainItem.
     */
    companion object CREATOR : Parcelable.Creator<DomainItem> {
        override fun createFromParcel(parcel: Parcel): DomainItem {
            return DomainItem(parcel)
        }

        override fun newArray(size: Int): Array<DomainItem?> {
            return arrayOfNulls(size)
        }
    }
}
