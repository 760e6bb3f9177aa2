/*
 * Runs the account screens' cloud calls and reports each outcome through the caller's onNext and
 * onError callbacks. The calls cover email and phone registration checks, password and code login,
 * logout, password change, set and reset, account-change verification, account deletion and a
 * device count. Each call is a path plus a parameter map. Several successes hand a token to
 * onNext, and other methods take a token of that name as a parameter: register and verifyPhoneCode
 * yield a regtoken (sent by requestAccountCode and setPassword), sendChangeVerifyCode yields a
 * changetoken (sent by sendChangeNewCode), and both forget verifications yield a forgettoken (sent
 * by resetForgottenPassword). The observable flags and the step value sit beside these calls for
 * the screens' bindings, and the request methods do not write them.
 */
package app.cloud;

import android.app.Application;

import com.alvonia.cloud.data.cloud.CloudDevice;
import com.alvonia.cloud.data.cloud.DeviceList;
import com.alvonia.cloud.data.cloud.LoginRes;
import com.alvonia.cloud.data.cloud.RegRes;
import com.alvonia.cloud.network.CloudPath;
import com.alvonia.cloud.network.request.CloudRequestData;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * View model for the cloud account flows. Every request method follows one pattern: build a
 * CloudRequestData, pass it to ApiClient.request with a success handler and an error handler, then
 * call showActivityLoading once request returns. Each handler except handleForgetVerifyResult
 * calls resetActivityState before handing the outcome to the caller.
 */
public final class AccountViewModel extends BaseViewModel {

    /**
     * Twelve per-flow loading flags, each starting at Boolean.FALSE. They are raw ObservableValue,
     * so getValue yields an Object, and a reader has to compare it, as togglePasswordVisible does
     * with Intrinsics.areEqual, rather than unbox it straight to a boolean.
     */
    @NotNull
    public final ObservableValue forgetVerifyLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue changeCodeLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue setPwdLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue deleteLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue regLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue resetLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue changePwdLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue forgetLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue logoutLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue loginLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue verifyLoading = new ObservableValue(Boolean.FALSE);

    @NotNull
    public final ObservableValue codeSendLoading = new ObservableValue(Boolean.FALSE);

    /**
     * The phone login form's state, set by its screen and read by its binding: the terms accepted,
     * a code being sent, the password and the code ready, and the password shown.
     */
    @NotNull
    public final ObservableValue<Boolean> agreeLoading = new ObservableValue<>(Boolean.FALSE);

    @NotNull
    public final ObservableValue<Boolean> sendingLoading = new ObservableValue<>(Boolean.FALSE);

    @NotNull
    public final ObservableValue<Boolean> loginButtonEnabled = new ObservableValue<>(Boolean.FALSE);

    @NotNull
    public final ObservableValue<Boolean> sendCodeEnabled = new ObservableValue<>(Boolean.FALSE);

    @NotNull
    public final ObservableValue<Boolean> passwordVisible = new ObservableValue<>(Boolean.FALSE);

    /**
     * Raw-typed value that starts at the Integer 1, unlike the Boolean flags around it, so whoever
     * reads it through getValue receives an Object holding a number.
     */
    @NotNull
    public final ObservableValue step = new ObservableValue(1);

    /**
     * Each getter below returns the very instance held in the matching public field, so reading
     * through the getter or the field reaches the same value object.
     */
    @NotNull
    public final ObservableValue getStep() {
        return this.step;
    }

    @NotNull
    public final ObservableValue getCodeSendLoading() {
        return this.codeSendLoading;
    }

    @NotNull
    public final ObservableValue getForgetVerifyLoading() {
        return this.forgetVerifyLoading;
    }

    @NotNull
    public final ObservableValue getChangeCodeLoading() {
        return this.changeCodeLoading;
    }

    @NotNull
    public final ObservableValue getSetPwdLoading() {
        return this.setPwdLoading;
    }

    @NotNull
    public final ObservableValue getDeleteLoading() {
        return this.deleteLoading;
    }

    @NotNull
    public final ObservableValue getRegLoading() {
        return this.regLoading;
    }

    @NotNull
    public final ObservableValue getResetLoading() {
        return this.resetLoading;
    }

    @NotNull
    public final ObservableValue getChangePwdLoading() {
        return this.changePwdLoading;
    }

    @NotNull
    public final ObservableValue getForgetLoading() {
        return this.forgetLoading;
    }

    @NotNull
    public final ObservableValue getLogoutLoading() {
        return this.logoutLoading;
    }

    @NotNull
    public final ObservableValue getVerifyLoading() {
        return this.verifyLoading;
    }

    @NotNull
    public final ObservableValue getLoginLoading() {
        return this.loginLoading;
    }

    @NotNull
    public final ObservableValue<Boolean> getAgreeLoading() {
        return this.agreeLoading;
    }

    @NotNull
    public final ObservableValue<Boolean> getSendingLoading() {
        return this.sendingLoading;
    }

    @NotNull
    public final ObservableValue<Boolean> getLoginButtonEnabled() {
        return this.loginButtonEnabled;
    }

    @NotNull
    public final ObservableValue<Boolean> getSendCodeEnabled() {
        return this.sendCodeEnabled;
    }

    @NotNull
    public final ObservableValue<Boolean> getPasswordVisible() {
        return this.passwordVisible;
    }

    public AccountViewModel(@NotNull Application application) {
        super(application);
    }

    /**
     * Email registration sends only the email to the literal path account/reg and decodes the
     * reply as RegRes, which onRegisterSuccess turns into a regtoken for the caller.
     */
    public final void register(@NotNull String email, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        CloudRequestData<RegRes> cloudRequestData = new CloudRequestData("account/reg", MapsKt.mapOf(TuplesKt.to("email", email)), false, false, 12, null);
        // The lambdas capture this alias so that the static handlers, which receive the view model
        // as their first argument, reset this instance's activity state.
        AccountViewModel accountViewModel = this;
        // The trailing arguments leave the optional parameter at its default (mask 16)
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> onRegisterSuccess(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onRegisterError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        // Called once request has returned with both handlers already handed over; the
        // resetActivityState call at the start of each handler is its counterpart.
        showActivityLoading();
    }

    /**
     * Resets first, then passes getRegtoken to onNext, e.g. a RegRes carrying regtoken "r1" gives
     * onNext("r1"); with a null RegRes onNext is skipped and the lambda returns null, so the
     * caller hears nothing at all.
     */
    public static final Unit onRegisterSuccess(AccountViewModel viewModel, Function1 onNext, RegRes res) {
        viewModel.resetActivityState();
        if (res != null) {
            onNext.invoke(res.getRegtoken());
            return Unit.INSTANCE;
        }

        return null;
    }

    /**
     * Forwards the error code and message unchanged after resetting; unlike the two login error
     * handlers it writes nothing to the log.
     */
    public static final Unit onRegisterError(AccountViewModel viewModel, Function2 onError, Integer error, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(error, errorMessage);
        return Unit.INSTANCE;
    }


    /**
     * Sends countrycode fixed at "86", the account as phone, and encodePwd as password exactly as
     * given, whereas changePassword, setPassword, resetForgottenPassword and deleteAccount run raw
     * input through PasswordEncryptor.encode themselves.
     */
    public final void login(@NotNull String account, @NotNull String encodePwd, @NotNull Function1<? super LoginRes, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_LOGIN.getPath();
        // mapOf keeps these pairs in insertion order, and the keys are distinct, so no entry
        // overwrites another.
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", account), TuplesKt.to("password", encodePwd)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<LoginRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, LoginRes.class, (Function1<LoginRes, Unit>) res -> onLoginSuccess(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onLoginError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * Same null rule as onRegisterSuccess, but the whole LoginRes goes to onNext instead of one
     * field of it.
     */
    public static final Unit onLoginSuccess(AccountViewModel viewModel, Function1 onNext, LoginRes res) {
        viewModel.resetActivityState();
        if (res != null) {
            onNext.invoke(res);
            return Unit.INSTANCE;
        }
        return null;
    }
    /**
     * Logs the pair as code, " - ", message before forwarding, e.g. errorCode 5 with message "bad"
     * logs "5 - bad"; a null code prints as "null".
     */
    public static final Unit onLoginError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        Logger2.INSTANCE.debug(errorCode + " - " + errorMessage);
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Requests a code for the phone with the fixed countrycode "86"; channel is sent exactly as
     * the caller gives it.
     */
    public final void sendCode(@NotNull String phone, @NotNull String channel, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_GET_CODE.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", phone), TuplesKt.to("channel", channel)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * The decoded Object is ignored, so any successful reply, whatever its body, only triggers
     * onNext().
     */
    public static final Unit onCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Checks an email code at the literal path account/verify; the phone variant verifyPhoneCode
     * uses CloudPath.ACC_VERIFY and hands back a regtoken, while this one gives onNext nothing.
     */
    public final void verifyEmailCode(@NotNull String email, @NotNull String code, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = "account/verify";
        Pair[] pairs = new Pair[]{TuplesKt.to("email", email), TuplesKt.to("code", code)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onVerifyCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onVerifyCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onVerifyCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onVerifyCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Sends an empty parameter map; on success onNext() runs without the reply being read.
     */
    public final void logout(@NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_LOGOUT.getPath();
        Map params = MapsKt.emptyMap();
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onLogoutSuccess(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onLogoutError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onLogoutSuccess(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onLogoutError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Both passwords go through PasswordEncryptor.encode before they are put in the map, so
     * callers pass plain text for oldPwd and pwd alike.
     */
    public final void changePassword(@NotNull String oldPwd, @NotNull String pwd, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_CHANGE_PWD.getPath();
        PasswordEncryptor encryptor = PasswordEncryptor.INSTANCE;
        Pair[] pairs = new Pair[]{TuplesKt.to("oldpwd", encryptor.encode(oldPwd)), TuplesKt.to("newpwd", encryptor.encode(pwd))};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<RegRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> onPasswordChanged(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onPasswordChangeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * Calls onNext with null whatever RegRes arrived, so the String the callback receives carries
     * no data and only signals success.
     */
    public static final Unit onPasswordChanged(AccountViewModel viewModel, Function1 onNext, RegRes res) {
        viewModel.resetActivityState();
        onNext.invoke(null);
        return Unit.INSTANCE;
    }

    public static final Unit onPasswordChangeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Phone code check with the fixed countrycode "86"; success hands onNext a regtoken, the kind
     * of token setPassword sends together with a phone.
     */
    public final void verifyPhoneCode(@NotNull String phone, @NotNull String code, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_VERIFY.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", phone), TuplesKt.to("code", code)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<RegRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> onPhoneVerified(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onPhoneVerifyError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * Unlike onRegisterSuccess, a null RegRes still reaches onNext, as null, so this callback must
     * cope with a missing token.
     */
    public static final Unit onPhoneVerified(AccountViewModel viewModel, Function1 onNext, RegRes res) {
        viewModel.resetActivityState();
        onNext.invoke(res != null ? res.getRegtoken() : null);
        return Unit.INSTANCE;
    }
    public static final Unit onPhoneVerifyError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Only a value equal to true becomes FALSE; false, null or any non-Boolean becomes true, e.g.
     * a flag whose value is null turns into true. It acts on whatever ObservableValue it is given,
     * such as passwordVisible.
     */
    public final void togglePasswordVisible(@NotNull ObservableValue pwdVisible) {
        Object value = pwdVisible.getValue();
        if (Intrinsics.areEqual(value, true)) {
            pwdVisible.setValue(Boolean.FALSE);
        } else {
            pwdVisible.setValue(true);
        }
    }

    /**
     * isNewCode picks the ACC_CHANGE_NEW_VERIFY or the ACC_CHANGE_OLD_VERIFY path; the body is the
     * same single code entry either way.
     */
    public final void sendChangeVerifyCode(@NotNull String code, boolean isNewCode, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        CloudRequestData<RegRes> requestData;
        if (isNewCode) {
            requestData = new CloudRequestData(CloudPath.ACC_CHANGE_NEW_VERIFY.getPath(), MapsKt.mapOf(TuplesKt.to("code", code)), false, false, 12, null);

        } else {
            requestData = new CloudRequestData(CloudPath.ACC_CHANGE_OLD_VERIFY.getPath(), MapsKt.mapOf(TuplesKt.to("code", code)), false, false, 12, null);

        }

        // Both branches build the same request type, so a single request call and a single handler
        // pair serve both paths.
        CloudRequestData<RegRes> cloudRequestData = requestData;
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> onChangeCodeSent(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onChangeCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * Passes getChangetoken, or null when no RegRes came; sendChangeNewCode is the method here
     * that sends such a value as changetoken.
     */
    public static final Unit onChangeCodeSent(AccountViewModel viewModel, Function1 onNext, RegRes res) {
        viewModel.resetActivityState();
        onNext.invoke(res != null ? res.getChangetoken() : null);
        return Unit.INSTANCE;
    }
    public static final Unit onChangeCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Sends the email with regToken under the key regtoken; register is the email method here
     * whose success yields such a token.
     */
    public final void requestAccountCode(@NotNull String email, @NotNull String regToken, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = "account/code";
        Pair[] pairs = new Pair[]{TuplesKt.to("email", email), TuplesKt.to("regtoken", regToken)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onAccountCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onAccountCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onAccountCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onAccountCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Sends the fixed countrycode "86", the phone and the token under changetoken, the value
     * sendChangeVerifyCode hands to onNext.
     */
    public final void sendChangeNewCode(@NotNull String phone, @NotNull String token, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_CHANGE_NEW_CODE.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", phone), TuplesKt.to("changetoken", token)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onChangeNewCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onChangeNewCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onChangeNewCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onChangeNewCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other phone calls, this one sends no countrycode; token goes out as forgettoken,
     * the value the forget verifications hand to onNext, and pwd is encoded before sending.
     */
    public final void resetForgottenPassword(@NotNull String phone, @NotNull String token, @NotNull String pwd, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_FORGET_RESET.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("phone", phone), TuplesKt.to("forgettoken", token), TuplesKt.to("newpwd", PasswordEncryptor.INSTANCE.encode(pwd))};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onResetSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onResetError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onResetSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onResetError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Error handler for deleteAccount, declared ahead of it; it resets, then forwards the code and
     * message.
     */
    public static final Unit onDeleteError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Sends an empty parameter map; success calls onNext() without reading the reply.
     */
    public final void sendChangeOldCode(@NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_CHANGE_OLD_CODE.getPath();
        Map params = MapsKt.emptyMap();
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onChangeOldCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onChangeOldCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onChangeOldCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onChangeOldCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Four entries: the fixed countrycode "86", the phone, token sent under regtoken, and pwd
     * after PasswordEncryptor.encode.
     */
    public final void setPassword(@NotNull String phone, @NotNull String token, @NotNull String pwd, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_SET_PWD.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", phone), TuplesKt.to("regtoken", token), TuplesKt.to("password", PasswordEncryptor.INSTANCE.encode(pwd))};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<Object> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onPasswordSet(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onSetPasswordError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onPasswordSet(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }
    public static final Unit onSetPasswordError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Mirrors login with code in place of password, which is sent unencoded; its handlers act like
     * login's, skipping onNext on a null LoginRes and logging each error before forwarding it.
     */
    public final void loginWithCode(@NotNull String account, @NotNull String code, @NotNull Function1<? super LoginRes, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_CODE_LOGIN.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", account), TuplesKt.to("code", code)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<LoginRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, LoginRes.class, (Function1<LoginRes, Unit>) res -> onCodeLoginSuccess(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onCodeLoginError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onCodeLoginSuccess(AccountViewModel viewModel, Function1 onNext, LoginRes res) {
        viewModel.resetActivityState();
        if (res != null) {
            onNext.invoke(res);
            return Unit.INSTANCE;
        }
        return null;
    }
    public static final Unit onCodeLoginError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        Logger2.INSTANCE.debug(errorCode + " - " + errorMessage);
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * The raw password is encoded and sent to the literal path account/delete; errors go through
     * onDeleteError declared above.
     */
    public final void deleteAccount(@NotNull String pwd, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        CloudRequestData<Object> cloudRequestData = new CloudRequestData("account/delete", MapsKt.mapOf(TuplesKt.to("password", PasswordEncryptor.INSTANCE.encode(pwd))), false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onDeleteSuccess(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onDeleteError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onDeleteSuccess(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Forget verification by phone with the fixed countrycode "86"; onPhoneForgetVerified passes
     * getForgettoken to onNext, or null when the RegRes is null.
     */
    public final void verifyForgetByPhone(@NotNull String phone, @NotNull String code, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = CloudPath.ACC_FORGET_VERIFY.getPath();
        Pair[] pairs = new Pair[]{TuplesKt.to("countrycode", "86"), TuplesKt.to("phone", phone), TuplesKt.to("code", code)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<RegRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> onPhoneForgetVerified(accountViewModel, onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onPhoneForgetVerifyError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onPhoneForgetVerified(AccountViewModel viewModel, Function1 onNext, RegRes res) {
        viewModel.resetActivityState();
        onNext.invoke(res != null ? res.getForgettoken() : null);
        return Unit.INSTANCE;
    }

    public static final Unit onPhoneForgetVerifyError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Asks for a forget code using only the email, at the literal path account/forget/code;
     * success calls onNext() without reading the reply.
     */
    public final void requestForgetCode(@NotNull String email, @NotNull Function0<Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        CloudRequestData<Object> cloudRequestData = new CloudRequestData("account/forget/code", MapsKt.mapOf(TuplesKt.to("email", email)), false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, Object.class, result -> onForgetCodeSent(accountViewModel, onNext, result), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onForgetCodeError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    public static final Unit onForgetCodeSent(AccountViewModel viewModel, Function0 onNext, Object result) {
        viewModel.resetActivityState();
        onNext.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit onForgetCodeError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Email counterpart of verifyForgetByPhone at the literal path account/forget/verify with no
     * countrycode; its success lambda captures only onNext, not the view model.
     */
    public final void verifyForgetByEmail(@NotNull String email, @NotNull String code, @NotNull Function1<? super String, Unit> onNext, @NotNull Function2<? super Integer, ? super String, Unit> onError) {
        String path = "account/forget/verify";
        Pair[] pairs = new Pair[]{TuplesKt.to("email", email), TuplesKt.to("code", code)};
        Map params = MapsKt.mapOf(pairs);
        CloudRequestData<RegRes> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, RegRes.class, (Function1<RegRes, Unit>) res -> handleForgetVerifyResult(onNext, res), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onEmailForgetVerifyError(accountViewModel, onError, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * Takes no view model; with a RegRes it passes getForgettoken to onNext, and with null it
     * skips onNext and returns null, unlike onPhoneForgetVerified, which still calls onNext(null).
     */
    public static final Unit handleForgetVerifyResult(Function1<? super String, Unit> onNext, RegRes res) {
        if (res != null) {
            onNext.invoke(res.getForgettoken());
            return Unit.INSTANCE;
        }

        return null;
    }

    public static final Unit onEmailForgetVerifyError(AccountViewModel viewModel, Function2 onError, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        onError.invoke(errorCode, errorMessage);
        return Unit.INSTANCE;
    }

    /**
     * Fetches the device list from the literal path device/list and reports only how many devices
     * it holds; there is no error callback to pass in.
     */
    public final void fetchDevices(@NotNull Function1<? super Integer, Unit> success) {
        String path = "device/list";
        Map params = MapsKt.emptyMap();
        CloudRequestData<DeviceList> cloudRequestData = new CloudRequestData(path, params, false, false, 12, null);
        AccountViewModel accountViewModel = this;
        ApiClient.request(getRepository(), cloudRequestData, DeviceList.class, (Function1<DeviceList, Unit>) list -> onDeviceListSuccess(accountViewModel, success, list), (Function2<Integer, String, Unit>) (errorCode, errorMessage) -> onDeviceListError(accountViewModel, errorCode, errorMessage), null, 16, null);
        showActivityLoading();
    }

    /**
     * A null DeviceList and a null device list both count as 0, so success is called on every
     * successful reply; e.g. a reply holding three CloudDevice entries gives success(3).
     */
    public static final Unit onDeviceListSuccess(AccountViewModel viewModel, Function1 success, DeviceList list) {
        viewModel.resetActivityState();
        List<CloudDevice> devices;
        int size;
        if (list != null && (devices = list.getDevices()) != null) {
            size = devices.size();
        } else {
            size = 0;
        }
        success.invoke(size);
        return Unit.INSTANCE;
    }
    /**
     * Resets and drops the code and message, so a failed fetch never reaches the caller and
     * success is not called.
     */
    public static final Unit onDeviceListError(AccountViewModel viewModel, Integer errorCode, String errorMessage) {
        viewModel.resetActivityState();
        return Unit.INSTANCE;
    }
}
