/*
 * An open base that gives subclasses nullable disable and enable strings under matching serialized
 * names.
 */
package com.alvonia.cloud.data

import com.google.gson.annotations.SerializedName

open class ConfigBase : BaseData() {
    @SerializedName("disable")
    var disable: String? = null

    @SerializedName("enable")
    var enable: String? = null
}
