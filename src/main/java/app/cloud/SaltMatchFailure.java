/*
 * Error callback for the login sent by SaltVerifier. Whatever the code or message, it returns the
 * user to the login screen with the salt and a false flag.
 */
package app.cloud;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SaltMatchFailure implements Function2<Integer, String, Unit> {
    public final Function2<? super String, ? super Boolean, Unit> $gotoLogin;
    public final String $salt;

    public SaltMatchFailure(Function2<? super String, ? super Boolean, Unit> gotoLogin, String salt) {
        this.$gotoLogin = gotoLogin;
        this.$salt = salt;
    }

    public final void onSaltMismatch(Integer code, String message) {
        com.alvonia.cloud.network.Error.AUTH_FAILED.getCode();
        // The salt is passed along so the login screen can derive a new key for the same salt.
        this.$gotoLogin.invoke(this.$salt, Boolean.FALSE);
    }

    @Override
    public Unit invoke(Integer code, String message) {
        onSaltMismatch(code, message);
        return Unit.INSTANCE;
    }
}
