package com.alvonia.cloud.base

/**
 * Implemented by pages that operate on a specific device.
 */
interface IPageWithDeviceId {
    /** Id of the device this page operates on. */
    fun getCurrentDeviceId(): String?

    /** True when current device is a cloud device. */
    fun isCloudDevice(): Boolean

    /** True when the page is in device-control mode. */
    fun isDeviceControl(): Boolean
}
