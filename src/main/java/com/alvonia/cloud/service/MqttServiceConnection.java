/*
 * Passes the binder that MqttService returns to the stored callback after casting it to MqttImpl.
 * A null binder is ignored, and a binder of any other type makes the cast throw.
 */
package com.alvonia.cloud.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MqttServiceConnection implements ServiceConnection {

    public final Function1<? super MqttService.MqttImpl, Unit> callback;

    public MqttServiceConnection(Function1<? super MqttService.MqttImpl, Unit> onServiceConnected) {
        this.callback = onServiceConnected;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service == null) {
            return;
        }

        MqttService.MqttImpl impl = (MqttService.MqttImpl) service;
        callback.invoke(impl);
    }

    /**
     * A lost connection is not reported to the callback.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
