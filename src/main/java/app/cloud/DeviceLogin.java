/*
 * Chooses and runs the login path for one device. loginToDevice first makes sure the device's HTTP
 * URL is registered as a local API; if the URL is unknown, it resolves it asynchronously and
 * DeviceUrlObserver repeats the same decision. With a valid token it reports success at once. If
 * the device has a salt attribute, a saved key leads to an auth-token request, and SaltVerifier
 * logs in with a hash of that key plus the token. Without a salt, a saved password is sent
 * directly. Each branch that lacks a stored secret calls gotoLogin instead.
 */
package app.cloud;

import android.content.Context;

import com.alvonia.cloud.data.DeviceInfo;
import com.alvonia.cloud.network.Method;
import com.alvonia.cloud.network.request.RequestData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

public final class DeviceLogin {
    public static final DeviceLogin INSTANCE = new DeviceLogin();

    /**
     * Forwards to requestLogin; loginToDevice, DeviceUrlObserver and SaltVerifier call it.
     */
    public static final void access$requestLogin(DeviceLogin deviceLogin, String deviceName, String password, Function1 onSuccess, Function2 onError) {
        deviceLogin.requestLogin(deviceName, password, onSuccess, onError);
    }

    public static final void access$requestAuthToken(DeviceLogin deviceLogin, String deviceName, Function1 onSuccess, Function2 onError) {
        deviceLogin.requestAuthToken(deviceName, onSuccess, onError);
    }

    public static final String access$loadSavedKey(DeviceLogin deviceLogin, Context context, String deviceName, String salt) {
        return deviceLogin.loadSavedKey(context, deviceName, salt);
    }

    /**
     * Sends the login method with the parameter list ["admin", password]. On success the returned
     * token is stored with setDeviceToken before onSuccess sees it. onError is passed straight to
     * the manager.
     */
    public final void requestLogin(final String deviceName, String password, final Function1 onSuccess, Function2 onError) {
        RequestData data = new RequestData<>(deviceName, Method.LOGIN.getValue(), CollectionsKt.listOf(new String[]{"admin", password}));
        CloudApiManager.Companion.getInstance().requestDirect(data, String.class, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DeviceLogin.requestLogin$lambda$0(deviceName, onSuccess, (String) obj);
            }
        }, onError);
    }

    /**
     * Asks the device for an auth token without a parameter list. Unlike requestLogin, the token
     * is not stored; it only reaches onSuccess.
     */
    public final void requestAuthToken(String deviceName, final Function1 onSuccess, Function2 onError) {
        RequestData data = new RequestData<>(deviceName, Method.AUTH_TOKEN.getValue(), null, 4, null);
        CloudApiManager.Companion.getInstance().requestDirect(data, String.class, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return DeviceLogin.requestAuthToken$lambda$1(onSuccess, (String) obj);
            }
        }, onError);
    }

    /** Returns the saved key only while the stored salt still matches; otherwise clears both. */
    public final String loadSavedKey(Context context, String deviceName, String salt) {
        // The key and the salt are stored as deviceName + "_key" and deviceName + "_salt". For
        // example, if device "cam" saved salt "a" and now reports "b", both entries are cleared
        // and null is returned. An empty or missing key returns null and clears nothing.
        IntentExtras intentExtras = IntentExtras.INSTANCE;
        String savedKey = intentExtras.getString(context, deviceName + "_key");
        if (savedKey != null && savedKey.length() != 0) {
            if (Intrinsics.areEqual(intentExtras.getString(context, deviceName + "_salt"), salt)) {
                return savedKey;
            }
            Logger2.INSTANCE.log("salt is changed, clear saved key and old salt");
            intentExtras.putString(context, deviceName + "_key", null);
            intentExtras.putString(context, deviceName + "_salt", null);
        }
        return null;
    }

    /** A token made only of zeros counts as empty. */
    public final boolean isTokenEmpty(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // For example, "0000" becomes "" and counts as empty, while "00a0" becomes "a" and does
        // not.
        if (StringsKt.replace(token, "0", "", false).length() == 0) {
            return true;
        }
        return false;
    }

    public static final Unit requestLogin$lambda$0(String deviceName, Function1 onSuccess, String token) {
        CloudApiManager.Companion.getInstance().setDeviceToken(deviceName, token);
        onSuccess.invoke(token);
        return Unit.INSTANCE;
    }

    public static final Unit requestAuthToken$lambda$1(Function1 onSuccess, String token) {
        onSuccess.invoke(token);
        return Unit.INSTANCE;
    }

    /**
     * device, loginSuccess and gotoLogin must be non-null. context may be null, but then only the
     * URL registration or resolution happens and no callback is ever invoked.
     */
    public final void loginToDevice(final DeviceInfo device, final Context context, final Function0 loginSuccess, final Function2 gotoLogin) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(loginSuccess, "loginSuccess");
        Intrinsics.checkNotNullParameter(gotoLogin, "gotoLogin");
        final String name = device.getName();
        CharSequence httpUrl = device.getHttpUrl();
        // A known, non-empty URL lets the login continue synchronously. Otherwise the Rx chain
        // below resolves the URL and hands the rest to DeviceUrlObserver, which receives this same
        // device object twice.
        if (httpUrl != null && httpUrl.length() > 0) {
            CloudApiManager.Companion companion = CloudApiManager.Companion;
            CloudApiManager manager = companion.getInstance();
            String name2 = device.getName();
            String httpUrl2 = device.getHttpUrl();
            Intrinsics.checkNotNull(httpUrl2);
            manager.registerLocalApi(name2, httpUrl2);
            if (context != null) {
                // A token that is already valid skips every request and reports success directly.
                if (!companion.getInstance().isTokenValid(device.getName())) {
                    final String serviceAttribute = device.getServiceAttribute("salt");
                    // A device that advertises a salt uses the key-and-token path. The saved key
                    // is valid only for that salt, so a changed salt forces a new login.
                    if (serviceAttribute != null && serviceAttribute.length() != 0) {
                        DeviceLogin deviceLogin = INSTANCE;
                        final String loadSavedKey = access$loadSavedKey(deviceLogin, context, device.getName(), serviceAttribute);
                        if (loadSavedKey != null && loadSavedKey.length() != 0) {
                            access$requestAuthToken(deviceLogin, name, new SaltVerifier(gotoLogin, serviceAttribute, name, loadSavedKey, loginSuccess), NoOpErrorCallback.INSTANCE);
                        } else {
                            // No usable saved key: the login screen gets the salt and a null flag.
                            gotoLogin.invoke(serviceAttribute, null);
                        }
                    } else {
                        // Without a salt, the saved password is read from the key that is just the
                        // device name. AuthErrorHandler clears this same key when the password is
                        // rejected.
                        String savedPassword = IntentExtras.INSTANCE.getString(context, device.getName());
                        if (savedPassword != null && savedPassword.length() != 0) {
                            access$requestLogin(INSTANCE, name, savedPassword, new LoginSuccessCallback(loginSuccess), new AuthErrorHandler(context, device, gotoLogin));
                        } else {
                            // Nothing is saved, so the user has to log in by hand.
                            gotoLogin.invoke(null, Boolean.FALSE);
                        }
                    }
                } else {
                    loginSuccess.invoke();
                }
            }
        } else {
            // No URL known yet: resolve it first, then continue the login in the observer.
            Observable.just(device).map(new FunctionWrapper(DeviceUrlResolver.INSTANCE)).compose(new ThreadSwitcher()).subscribe(new DeviceUrlObserver(device, context, device, name, gotoLogin, loginSuccess));
        }
    }

    /**
     * SaltVerifier uses this to derive the login password from the saved key concatenated with the
     * device's token.
     */
    public final String hashKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return HashUtils.INSTANCE.hash(key);
    }
}
