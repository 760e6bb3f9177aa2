package com.alvonia.cloud.ui.settings.wifi

import com.alvonia.cloud.data.WirelessItem

/**
 * WLAN 设置 接口回调
 */
interface OnActionListener {

    /**
     * Add item
     * @param iface: the interface index of the wifi list
     */
    fun onAdd(iface: Int)

    /**
     * Set Item
     * @param item: the Ssid model of wifi
     * @param iface: the interface index of the wifi list
     */
    fun onEdit(item: WirelessItem, iface: Int)

    /**
     * Advanced Setting
     * @param iface: the interface index of the wifi list
     */
    fun advancedSetting(iface: Int)

    /**
     * Show QR Code
     * @param item: the Ssid model of wifi
     */
    fun showQRCode(item: WirelessItem)
}
