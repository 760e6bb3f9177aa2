/*
 * Binds a Context to UpgradeService and hands the service's UpgradeImpl binder to a
 * caller-supplied function through UpgradeServiceConnection. unbind releases the connection from
 * the most recent bind and clears it.
 */
package com.alvonia.cloud.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpgradeServiceBinder {
    public ServiceConnection connection;

    public final void bind(Context context, Function1<? super UpgradeService.UpgradeImpl, Unit> onServiceConnected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onServiceConnected, "onServiceConnected");

        // A second bind replaces this field without unbinding the first, so unbind releases only
        // the latest connection.
        this.connection = new UpgradeServiceConnection(onServiceConnected);
        Intent intent = new Intent(context, UpgradeService.class);
        ServiceConnection serviceConnection = this.connection;
        Intrinsics.checkNotNull(serviceConnection);
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
        context.bindService(intent, serviceConnection, 1);
    }

    public final void unbind(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.connection != null) {
            ServiceConnection serviceConnection = this.connection;
            Intrinsics.checkNotNull(serviceConnection);
            context.unbindService(serviceConnection);
            // Clearing the field makes repeated unbind calls do nothing.
            this.connection = null;
        }
    }
}
