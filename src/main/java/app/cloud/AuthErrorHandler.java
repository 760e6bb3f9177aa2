/*
 * Turns a failed login reply into a return to the login screen. It is built in DeviceLogin and
 * DeviceUrlObserver as the error callback for a saved-password login, and invoke forwards the
 * error code and message to onLoginFailed.
 */
package app.cloud;

import android.content.Context;

import com.alvonia.cloud.data.DeviceInfo;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AuthErrorHandler implements Function2<Integer, String, Unit> {
    public final Context $context;
    public final DeviceInfo $device;
    public final Function2<? super String, ? super Boolean, Unit> $gotoLogin;

    public AuthErrorHandler(Context context, DeviceInfo device, Function2<? super String, ? super Boolean, Unit> gotoLogin) {
        this.$context = context;
        this.$device = device;
        this.$gotoLogin = gotoLogin;
    }

    /**
     * Only an AUTH_FAILED code clears the saved password, which is stored under the device name,
     * the same key loginToDevice reads it from. A null or any other code keeps the password.
     * gotoLogin(null, false) runs in every case.
     */
    public final void onLoginFailed(Integer code, String message) {
        int authFailed = com.alvonia.cloud.network.Error.AUTH_FAILED.getCode();
        if (code != null && code.intValue() == authFailed) {
            IntentExtras.INSTANCE.putString(this.$context, this.$device.getName(), null);
        }
        this.$gotoLogin.invoke(null, Boolean.FALSE);
    }

    @Override
    public Unit invoke(Integer code, String message) {
        onLoginFailed(code, message);
        return Unit.INSTANCE;
    }
}
