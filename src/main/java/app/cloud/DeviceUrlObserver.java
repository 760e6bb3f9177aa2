/*
 * Finishes a login after the device URL has been resolved asynchronously in loginToDevice. onNext
 * receives the resolved string and registers it as the device's local API, as loginToDevice does
 * with a known URL. It then runs the same decision: report success for a valid token, use the salt
 * and saved-key path, use a saved password, or fall back to gotoLogin. An error in the resolution
 * chain only prints the trace and, when a context is present, shows the network-error toast; no
 * login callback runs.
 */
package app.cloud;

import android.content.Context;

import com.alvonia.cloud.data.DeviceInfo;
import com.alvonia.cloudapp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceUrlObserver extends BaseObserver {
    public final DeviceInfo $device;
    public final Context $context;
    public final DeviceInfo $targetDevice;
    public final String $deviceName;
    public final Function2<? super String, ? super Boolean, Unit> $gotoLogin;
    public final Function0<Unit> $loginSuccess;

    public DeviceUrlObserver(DeviceInfo device, Context context, DeviceInfo targetDevice, String deviceName, Function2<? super String, ? super Boolean, Unit> gotoLogin, Function0<Unit> loginSuccess) {
        this.$device = device;
        this.$context = context;
        this.$targetDevice = targetDevice;
        this.$deviceName = deviceName;
        this.$gotoLogin = gotoLogin;
        this.$loginSuccess = loginSuccess;
    }

    /**
     * The emitted string is registered under the device's name before the token check. A null
     * context stops the flow after registration, and neither callback runs.
     */
    public void handleTokenResult(String t) {
        Intrinsics.checkNotNullParameter(t, "t");
        CloudApiManager.Companion companion = CloudApiManager.Companion;
        companion.getInstance().registerLocalApi(this.$device.getName(), t);
        Context context = this.$context;
        if (context != null) {
            DeviceInfo deviceInfo = this.$targetDevice;
            String deviceName = this.$deviceName;
            Function2<? super String, ? super Boolean, Unit> gotoLogin = this.$gotoLogin;
            Function0<Unit> loginSuccess = this.$loginSuccess;
            // The branches match loginToDevice. A salt with a saved key requests an auth token and
            // hands the result to SaltVerifier. A salt without a key sends the salt to gotoLogin.
            // Otherwise a saved password is sent, or gotoLogin(null, false) is called.
            if (!companion.getInstance().isTokenValid(deviceInfo.getName())) {
                final String serviceAttribute2 = deviceInfo.getServiceAttribute("salt");
                if (serviceAttribute2 != null && serviceAttribute2.length() != 0) {
                    DeviceLogin deviceLogin = DeviceLogin.INSTANCE;
                    final String loadSavedKey2 = DeviceLogin.access$loadSavedKey(deviceLogin, context, deviceInfo.getName(), serviceAttribute2);
                    if (loadSavedKey2 != null && loadSavedKey2.length() != 0) {
                        String str2 = deviceName;
                        DeviceLogin.access$requestAuthToken(deviceLogin, str2, new SaltVerifier(gotoLogin, serviceAttribute2, str2, loadSavedKey2, loginSuccess), NoOpErrorCallback.INSTANCE);
                    } else {
                        gotoLogin.invoke(serviceAttribute2, null);
                    }
                } else {
                    String savedPassword = IntentExtras.INSTANCE.getString(context, deviceInfo.getName());
                    if (savedPassword != null && savedPassword.length() != 0) {
                        DeviceLogin.access$requestLogin(DeviceLogin.INSTANCE, deviceName, savedPassword, new LoginSuccessCallback(loginSuccess), new AuthErrorHandler(context, deviceInfo, gotoLogin));
                    } else {
                        gotoLogin.invoke(null, Boolean.FALSE);
                    }
                }
            } else {
                loginSuccess.invoke();
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // A failed URL resolution leaves the device unreachable: the error is printed and a
        // network error is shown.
        e.printStackTrace();
        if (this.$context != null) {
            ToastUtil.INSTANCE.showToastByLength(this.$context, this.$context.getString(R.string.network_error_message));
        }
    }

    @Override
    public void onNext(Object o) {
        // The resolver's output is cast to String, so any other type fails here with a
        // ClassCastException.
        handleTokenResult((String) o);
    }
}
