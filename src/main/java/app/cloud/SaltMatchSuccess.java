package app.cloud;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Success callback for the hashed-key login started by SaltVerifier. invoke hands the token to
 * onSaltMatched, which fires loginSuccess.
 */
public final class SaltMatchSuccess implements Function1<String, Unit> {
    public final Function0<Unit> $loginSuccess;

    public SaltMatchSuccess(Function0<Unit> loginSuccess) {
        this.$loginSuccess = loginSuccess;
    }

    public final void onSaltMatched(String token) {
        // A null token is ignored, so in that case nothing is reported.
        if (token != null) {
            this.$loginSuccess.invoke();
        }
    }

    @Override
    public Unit invoke(String token) {
        onSaltMatched(token);
        return Unit.INSTANCE;
    }
}
