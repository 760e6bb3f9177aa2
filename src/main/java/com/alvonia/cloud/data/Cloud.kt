/*
 * Adds an enabled string beside the disable and enable inherited from ConfigBase.
 */
package com.alvonia.cloud.data

data class Cloud(
    var enabled: String? = null
) : ConfigBase()
