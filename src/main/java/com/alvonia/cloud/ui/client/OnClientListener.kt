/*
 * Callback for reacting to a click on a DeviceItem.
 */
package com.alvonia.cloud.ui.client

import com.alvonia.cloud.data.DeviceItem

interface OnClientListener {

    fun clickItem(item: DeviceItem)

}
