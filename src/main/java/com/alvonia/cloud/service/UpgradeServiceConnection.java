/*
 * Passes the binder that UpgradeService returns to the stored callback when it is an UpgradeImpl.
 */
package com.alvonia.cloud.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpgradeServiceConnection implements ServiceConnection {

    public final Function1<? super UpgradeService.UpgradeImpl, Unit> callback;
    public UpgradeServiceConnection(Function1<? super UpgradeService.UpgradeImpl, Unit> onServiceConnected) {
        this.callback = onServiceConnected;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The instanceof check skips null and any other binder type without calling the callback
        // or throwing.
        if (service instanceof UpgradeService.UpgradeImpl) {
            callback.invoke((UpgradeService.UpgradeImpl) service);
        }
    }

    /**
     * A lost connection is not reported to the callback.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
