/*
 * Describes one networked mesh node as parsed by Gson, with the JSON key devcnt filling clientNum,
 * and passes it between Android components as a Parcelable. Helpers derive a backhaul label, a
 * model name and a signal icon from the nested sysreport.
 */
package com.alvonia.cloud.data

import android.os.Parcel
import android.os.Parcelable
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloud.utils.WlanType
import com.alvonia.cloudapp.R
import com.google.gson.annotations.SerializedName

/**
 *
 * @Description  组网设备
 */
data class Mesh (
    var id:String,//子设备ID
    var name: String? = null,//名称
    var macaddr: String? = null,//子设备MAC
    var model: String? = null,//子设备型号
    var rom: String? = null,//子设备版本
    var hardware: String? = null,//子设备硬件名称
    var upgrade: String? = null,//升级状态
    @SerializedName("devcnt")
    var clientNum: String? = null,//设备下的客户端数量
    var sysreport: Sysreport? = null,//子设备系统信息
    var uplink: UplinkDevice? = null//上级节点设备
): BaseData(), Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null id becomes an empty
     * string because id is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Sysreport::class.java.classLoader),
        parcel.readParcelable(UplinkDevice::class.java.classLoader))

    /**
     * Matches sysreport.backhaul against each WlanType networkName and returns that band plus "
     * WiFi", or "MLO" for "mlo", otherwise null; e.g. the WLAN5G networkName yields WLAN5G.band +
     * " WiFi".
     */
    fun getBackhaulDisplay():String?{
        val backhaul = sysreport?.backhaul
        val display :String?
        display = if(backhaul == WlanType.WLAN6G.networkName){
            WlanType.WLAN6G.band+" WiFi"
        }else if(backhaul == WlanType.WLAN5G.networkName){
            WlanType.WLAN5G.band+" WiFi"
        }else if (backhaul == WlanType.WLAN2G.networkName){
            WlanType.WLAN2G.band+" WiFi"
        }else {
            if(backhaul == "mlo") "MLO" else null
        }
        return display
    }

    /**
     * Prefers a non-empty sysreport.hardware; otherwise translates sysreport.model through
     * Constant.modelMap, falling back to the raw model when it has no entry.
     */
    fun getModelDisplay():String?{
        val model:String?
        model = if(sysreport!=null&&sysreport!!.hardware!=null&&sysreport!!.hardware!!.isNotEmpty()){
            sysreport?.hardware
        }else{
            if(Constant.modelMap.containsKey(sysreport?.model)){
                Constant.modelMap[sysreport?.model]
            }else sysreport?.model
        }
        return model
    }

    /**
     * Only non-main nodes with a non-empty backhaul get an icon: "eth" gives a1; otherwise the
     * rssi of the sta entry whose iface equals backhaul picks h1 at 50 or more, g1 from 25 to 49
     * and f1 below, so rssi 30 gives g1.
     */
    fun getSignalImage():Int{
        return if(!isMainMesh()&&!sysreport?.backhaul.isNullOrEmpty()){
            if(sysreport?.backhaul == "eth"){
                return R.mipmap.a1
            }
            val sta = sysreport?.sta?.find {
                it.iface == sysreport?.backhaul
            }?.rssi
            sta?.let {
                return when {
                    it >= 50 -> {
                        R.mipmap.h1
                    }
                    it >= 25 -> {
                        R.mipmap.g1
                    }
                    else -> {
                        R.mipmap.f1
                    }
                }
            }
            // Reached when no sta entry matches the backhaul or its rssi is null.
            android.R.color.transparent
        }else {
            android.R.color.transparent
        }
    }

    fun isMainMesh():Boolean{
        return id == "000000000000"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(macaddr)
        parcel.writeString(model)
        parcel.writeString(rom)
        parcel.writeString(hardware)
        parcel.writeString(upgrade)
        parcel.writeString(clientNum)
        parcel.writeParcelable(sysreport, flags)
        parcel.writeParcelable(uplink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mesh> {
        override fun createFromParcel(parcel: Parcel): Mesh {
            return Mesh(parcel)
        }

        override fun newArray(size: Int): Array<Mesh?> {
            return arrayOfNulls(size)
        }
    }

}
