/*
 * Gives bound clients access to a DiscoveryService through a weak reference, so every call does
 * nothing once the service is gone.
 */
package com.alvonia.cloud.service

import android.os.Binder
import androidx.lifecycle.LiveData
import app.cloud.ObservableValue
import com.alvonia.cloud.data.DeviceInfo
import java.lang.ref.WeakReference

class DiscoveryBinder(service: DiscoveryService) : Binder(), DiscoveryService.DiscoveryImpl {

    private var mService: WeakReference<DiscoveryService>? = null

    init {
        mService = WeakReference(service)
    }

    override fun getDeviceList(): LiveData<List<DeviceInfo>> {
        // When the service is gone, a new ObservableValue built from an empty list is returned, so
        // observers see no devices.
        return mService?.get()?.deviceList ?: ObservableValue(emptyList())
    }

    override fun pause() {
        mService?.get()?.pause()
    }

    override fun resume() {
        mService?.get()?.resume()
    }

    override fun removeCallback() {
        mService?.get()?.callback = null
    }

    override fun setCallback(callback: DiscoveryService.DiscoveryCallback) {
        mService?.get()?.callback = callback
    }

    override fun startDiscovery() {
        // Unregistering first avoids registering the same callback twice. The new registration
        // makes onAvailable fire again for the current Wi-Fi network.
        mService?.get()?.unregisterNetwork()
        mService?.get()?.registerNetwork()
    }
}
