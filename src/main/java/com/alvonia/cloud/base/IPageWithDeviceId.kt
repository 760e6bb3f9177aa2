package com.alvonia.cloud.base

/**
 * Implemented by pages that operate on a specific device.
 */
interface IPageWithDeviceId {
    /** Id of the device this page operates on. */
    val currentDeviceId: String?

    /** True when current device is a cloud device. */
    val isCloudDevice: Boolean

    /** True when the page is in device-control mode. */
    val isDeviceControl: Boolean
}
