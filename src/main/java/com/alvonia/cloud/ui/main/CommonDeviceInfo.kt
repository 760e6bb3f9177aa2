/*
 * Combines a device found on the local network and one listed in the cloud into one record. The
 * derived properties read the local device's service attributes when there is one and otherwise
 * fall back to the cloud fields. `matchesDevice` decides whether another local or cloud device is
 * the same physical device. Equality and hashing ignore the mesh fields.
 */
package com.alvonia.cloud.ui.main

import com.alvonia.cloud.data.BaseData
import com.alvonia.cloud.data.DeviceInfo
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.CloudDevice
import com.alvonia.cloud.utils.Constant

/**
 * 本地和云设备合二为一的数据类
 *
 * @property deviceName 设备名称
 * @property isCloud 是否是云device
 * @property meshNum mesh数量
 * @property meshList mesh列表
 * @property localDevice 本地device数据
 * @property cloudDevice 云device数据
 */
class CommonDeviceInfo(
    var deviceName: String? = null,
    var isCloud: Boolean,
    var meshNum: Int? = null,
    var meshList: List<*>? = null,
    var localDevice: DeviceInfo? = null,
    var cloudDevice: CloudDevice? = null
) : BaseData() {

    /** 设备model */
    val deviceModel: String?
        get() = if (localDevice != null) {
            localDevice?.getServiceAttribute("model")
        } else if (cloudDevice?.protype == DeviceType.SWITCH.protype) {
            // Switches report their model directly in devtype.
            cloudDevice?.devtype
        } else {
            // Other cloud devices map devtype through modelMap, which gives null for an unknown
            // type.
            Constant.modelMap[cloudDevice?.devtype]
        }

    /** rom版本 */
    val rom: String?
        get() = localDevice?.getServiceAttribute("rom")

    /** 硬件版本 */
    val hardware: String?
        get() = if (localDevice != null) {
            localDevice?.getServiceAttribute("hardware")
        } else {
            cloudDevice?.hardware
        }

    /** 是否是交换机 */
    val isSwitch: Boolean
        get() = cloudDevice?.protype == DeviceType.SWITCH.protype

    /**
     * 判断是否是相同device
     */
    fun matchesDevice(otherLocalDevice: DeviceInfo?, otherCloudDevice: CloudDevice?): Boolean {
        return when {
            // With a local record, this compares by equality; with only a cloud record, it checks
            // whether the other's name contains the cloud MAC. An empty MAC never matches.
            otherLocalDevice != null -> localDevice?.let { it == otherLocalDevice }
                ?: cloudDevice?.mac?.let { it.isNotEmpty() && otherLocalDevice.name?.contains(cloudDevice?.mac ?: "") == true }
                ?: false

            // The same rule the other way: compare by devid, or else check whether the local name
            // contains the other device's MAC.
            otherCloudDevice != null -> cloudDevice?.let { it.devid == otherCloudDevice.devid }
                ?: otherCloudDevice.mac?.let { it.isNotEmpty() && localDevice?.name?.contains(otherCloudDevice.mac ?: "") == true }
                ?: false

            else -> false
        }
    }

    /**
     * meshNum and meshList are left out, so records that differ only in mesh data count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommonDeviceInfo

        if (deviceName != other.deviceName) return false
        if (isCloud != other.isCloud) return false
        if (localDevice != other.localDevice) return false
        if (cloudDevice != other.cloudDevice) return false

        return true
    }

    /**
     * Hashes the same four fields equals compares, so equal records hash alike.
     */
    override fun hashCode(): Int {
        var result = deviceName?.hashCode() ?: 0
        result = 31 * result + isCloud.hashCode()
        result = 31 * result + (localDevice?.hashCode() ?: 0)
        result = 31 * result + (cloudDevice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonDeviceInfo(deviceName=$deviceName, isCloud=$isCloud, meshNum=$meshNum, " +
                "meshList=$meshList, localDevice=$localDevice, cloudDevice=$cloudDevice)"
    }
}
