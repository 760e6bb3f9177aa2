/*
 * Holds one connected client as parsed by Gson, with the JSON keys "interface" and "ssid" mapped
 * onto renamed fields, and turns its raw string fields into display values. fitSsidByIface fills
 * ssidByIface from a WifiConfig only when it is empty. getSignalImage branches on ssidByIface, so
 * fitSsidByIface should run first for devices whose payload had no SSID.
 */
package com.alvonia.cloud.data

import app.cloud.AppUtils
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R
import com.google.gson.annotations.SerializedName

data class DeviceItem(
    val downbytes: String,
    var downspeed: String?=null,
    var hostname: String? = null,
    var iface: String? = null,
    val inactive: String,
    val inbytes: String,
    @SerializedName("interface")
    val dinterface: String,
    var internet: Boolean? = null,
    val ipaddr: String,
    val macaddr: String,
    var online: String? = null,
    val outbytes: String,
    val upbytes: String,
    var upspeed: String?=null,
    val vpn: Boolean,
    //当前时刻单个设备接入的ssid
    @SerializedName("ssid")
    var ssidByIface: String? = null,
    //当前时刻接入设备的信号值
    var rssi: String? = null,
    //类型
    var devtype: String?=null,
    //品牌
    var brand: String?=null,
    //置顶的index
    var pinToTopIndex:Int,
    //当前接入设备所在列表页面
    var pageInList:Int = 1,
    var mesh: MeshConnected? = null,
):BaseData(){
    //根据iface,匹配接入的ssid
    fun fitSsidByIface(wifiInfo: WifiConfig?){
        // A SSID already in the payload is kept, and a null config leaves the field unchanged.
        if (this.ssidByIface.isNullOrEmpty() && wifiInfo!=null){
            this.ssidByIface = when(this.iface){
                WlanType.WLAN6G.iface -> wifiInfo.wlan20?.ssid
                WlanType.WLAN5G.iface -> wifiInfo.wlan10?.ssid
                WlanType.WLAN2G.iface -> wifiInfo.wlan00?.ssid
                "wlan02" -> wifiInfo.wlan02?.ssid
                "wlan12" -> wifiInfo.wlan12?.ssid
                "wlan22" -> wifiInfo.wlan22?.ssid
                "wlan04","wlan14","wlan24","mld0" -> wifiInfo.mlo?.ssid
                else ->{
                    // Interfaces not matched above are looked up by name in wlanMap, and a missing
                    // key gives null.
                    wifiInfo.wlanMap?.get(this.iface)?.ssid
                }
            }
        }

    }
    fun getName():String?{

        // The literal text "false" counts as no hostname.
        if (hostname=="false"){
            return  null
        }

        return hostname
    }
    fun getSignalDisplay():String?{
        if (this.rssi.isNullOrEmpty()){
            return  null
        }
        // A non-numeric rssi is read as 0, so "60" gives "-40 dBm" and "abc" gives "-100 dBm".
        val rssi = this.rssi?.toIntOrNull()?:0
        return "${rssi - 100} dBm"
    }

    fun getSignalImage():Int{
        // Without an SSID, the wired icon is shown only when the device's own interface or its
        // mesh interface is "eth". Otherwise a transparent color resource is returned.
        if (this.ssidByIface.isNullOrEmpty()){
            if (mesh?.iface== "eth"){
                return R.mipmap.x1
            }else if (this.iface== "eth"){
                return R.mipmap.x1
            }
            return android.R.color.transparent
        }
        if (this.rssi.isNullOrEmpty()){
            return android.R.color.transparent
        }
        val rssi = this.rssi?.toIntOrNull()?:0
        // Unparsable rssi values are read as 0 and so fall into the lowest band.
        if (rssi>=50){
            return R.mipmap.w1
        }else  if (rssi>=25){
            return R.mipmap.v1
        }else {
            return R.mipmap.u1
        }
    }

    fun getSpeedDisplay(speed:String?):Array<String>{
        if (speed.isNullOrEmpty()){
            return  arrayOf("--","")
        }
        val speedByte = speed.toLongOrNull()?:0L
        // The input is bytes, and multiplying by 8 gives bits. For example, "1" gives 8, which is
        // under 10, so the result is "0 Kbps".
        val speedBit = speedByte * 8
        if (speedBit<10){
            return  arrayOf("0","Kbps")
        }
        val speedBitStr = AppUtils.formatBytesWithPrecision(speedBit, 2)
        if (speedBitStr.isNullOrEmpty() || speedBitStr.length<=0){
            return  arrayOf("--","")
        }
        // All but the last two characters form the number, and the second-to-last character plus
        // "bps" forms the unit. The last character is dropped.
        val index = speedBitStr.length-2
        val value = speedBitStr.substring(0,index)
        val unit = "${speedBitStr[index]}bps"
        return arrayOf(value,unit)
    }

    fun isNotSetTypeAndBrand():Boolean{
        if (devtype.isNullOrEmpty() && brand.isNullOrEmpty()){
            return true
        }
        return false
    }

    //不是逻辑iface
    fun isReal():Boolean{
        // Only wlan01 and wlan11 count as not real, and a null iface counts as real.
        if (iface=="wlan01" || iface=="wlan11"){
            return false
        }
        return true
    }
}
