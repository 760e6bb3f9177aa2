/*
 * Gives bound clients control of an MqttService by passing each MqttImpl call to the matching
 * service method. It holds the service only weakly, so the binder does not keep the service alive.
 */
package com.alvonia.cloud.service

import android.os.Binder
import androidx.lifecycle.LiveData
import app.cloud.ObservableValue
import com.alvonia.cloud.data.cloud.AllTopic
import java.lang.ref.WeakReference

/**
 * ServiceConnection 中接收到的mqtt Binder，通过这个Binder控制mqtt模块，
 * Binder 以弱引用持有 MqttService
 */
class MqttBinder(service: MqttService) : Binder(), MqttService.MqttImpl {
    /**
     * Once the service is collected, get() returns null and every call below does nothing.
     */
    private var mService: WeakReference<MqttService>? = WeakReference(service)

    override fun reconnect() {
        mService?.get()?.reconnect2()
    }

    override fun reconnectQuick() {
        mService?.get()?.reconnectQuick2()
    }

    override fun disconnect() {
        mService?.get()?.disconnect2()
    }

    override fun forceDisconnect() {
        mService?.get()?.disconnect2(true)
    }

    override fun isConnected(): Boolean {
        // Returns false when the service is gone or its state value is unset, not only when it is
        // disconnected.
        return mService?.get()?.getConnectState()?.value == true
    }

    override fun getConnectStatus(): LiveData<Boolean> {
        // Falls back to a new ObservableValue holding false, so observers of a collected service
        // see the state as disconnected and get no updates.
        return mService?.get()?.getConnectState() ?: ObservableValue(false)
    }

    override fun addTopic(topic: AllTopic) {
        mService?.get()?.addTopic2(topic)
    }

    /**
     * 订阅设备
     */
    override fun subscribe(devid: String?) {
        mService?.get()?.subscribe2(devid)
    }

    /**
     * 取消订阅一个设备
     */
    override fun unsubscribe(devid: String?) {
        mService?.get()?.unsubscribe2(devid)
    }

    override fun sendMessage(toDevid: String, data: Any, callback: (String) -> Unit) {
        // If the service is gone, callback is never invoked.
        mService?.get()?.sendMessage2(toDevid, data, callback)
    }

}
