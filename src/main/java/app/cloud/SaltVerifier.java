/*
 * Handles the device's auth-token reply on the salt path. It holds the salt, device name, saved
 * key and both outcome callbacks. If the token is all zeros, it sends the salt and a true flag to
 * gotoLogin. Otherwise it logs in with hashKey(savedKey + token), wiring SaltMatchSuccess and
 * SaltMatchFailure as the outcomes.
 */
package app.cloud;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SaltVerifier implements Function1<String, Unit> {
    public final Function2<? super String, ? super Boolean, Unit> $gotoLogin;
    public final String $salt;
    public final String $deviceName;
    public final String $savedKey;
    public final Function0<Unit> $loginSuccess;

    public SaltVerifier(Function2<? super String, ? super Boolean, Unit> gotoLogin, String salt, String deviceName, String savedKey, Function0<Unit> loginSuccess) {
        this.$gotoLogin = gotoLogin;
        this.$salt = salt;
        this.$deviceName = deviceName;
        this.$savedKey = savedKey;
        this.$loginSuccess = loginSuccess;
    }

    public final void verifyToken(String token) {
        // A null token ends the flow with no callback.
        if (token != null) {
            Function2<? super String, ? super Boolean, Unit> gotoLogin = this.$gotoLogin;
            String salt = this.$salt;
            String deviceName = this.$deviceName;
            String savedKey = this.$savedKey;
            Function0<Unit> loginSuccess = this.$loginSuccess;
            DeviceLogin deviceLogin = DeviceLogin.INSTANCE;
            // An all-zero token such as "0000" skips the login request, and gotoLogin receives the
            // salt with the flag true instead of false.
            if (deviceLogin.isTokenEmpty(token)) {
                gotoLogin.invoke(salt, Boolean.TRUE);
            } else {
                // The password is the hash of the saved key followed by the token, so it differs
                // for each token the device hands out.
                DeviceLogin.access$requestLogin(deviceLogin, deviceName, deviceLogin.hashKey(savedKey + token), new SaltMatchSuccess(loginSuccess), new SaltMatchFailure(gotoLogin, salt));
            }
        }
    }

    @Override
    public Unit invoke(String token) {
        verifyToken(token);
        return Unit.INSTANCE;
    }
}
