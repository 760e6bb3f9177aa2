/*
 * Wraps CloudApiManager requests so that auth failures are handled before the caller's error
 * callback runs. Forbidden and no-auth codes reset the device token and show an error dialog.
 * Need-login codes clear the login state, post a LogoutEvent and prompt for login. A need-refresh
 * code is first retried through LoginStateManager with the stored uid and refresh token, and only
 * a refresh that fails with need-login logs out. The login and error dialogs share the loginDialog
 * field: while it is non-null no other dialog opens, and only the dialogs' own buttons set it back
 * to null.
 */
package app.cloud

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alvonia.cloud.App
import com.alvonia.cloud.network.CloudError
import com.alvonia.cloud.network.DisposableOwner
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * The context is held weakly so the handler never keeps it alive; dialogs appear only while it is
 * still a FragmentActivity.
 */
class AuthRequestHandler(context: Context) {
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Holds either the login prompt or the error dialog; clearLoginDialog and clearErrorDialog are
     * the only places that reset it.
     */
    private var loginDialog: DismissableDialog? = null
    /**
     * Read only by handleForbidden, which passes it to setDeviceToken along with a null second
     * argument.
     */
    private var accessToken: String? = null

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    fun requestLocalWithAuth(
        request: RequestData<*>,
        type: Class<out Any?>,
        success: (Any?) -> Unit,
        onError: ((Int?, String?) -> Unit)?
    ) {
        // Errors from this call, from requestWithAuthHeader and from requestText all take the
        // forbidden path; only requestWithOwner takes the token path.
        CloudApiManager.Companion.getInstance().requestLocalWithAuth(request, type, success
        ) { code: Int?, msg: String? -> onObjectForbidden(this, onError, code, msg) }
    }

    fun requestWithAuthHeader(
        request: RequestData<*>,
        type: Class<out Any?>,
        success: (Any?) -> Unit,
        onError: ((Int?, String?) -> Unit)?
    ) {
        CloudApiManager.Companion.getInstance().requestWithAuthHeader(request, type, success
        ) { code: Int?, msg: String? -> onListForbidden(this, onError, code, msg) }
    }

    fun requestWithOwner(
        request: CloudRequestData<*>,
        type: Class<out Any?>,
        success: (Any?) -> Unit,
        onError: ((Int?, String?) -> Unit)?,
        owner: DisposableOwner?
    ) {
        CloudApiManager.Companion.getInstance().requestCloud(request, type, owner, success
        ) { code: Int?, msg: String? -> onOwnerError(this, onError, code, msg) }
    }

    fun requestText(
        request: RequestData<*>,
        success: (String?) -> Unit,
        onError: ((Int?, String?) -> Unit)?
    ) {
        CloudApiManager.Companion.getInstance().requestDirect(
            request, String::class.java, { success(it as String?) }
        ) { code: Int?, msg: String? -> onTextForbidden(this, onError, code, msg) }
    }

    fun handleTokenError(code: Int?, msg: String?, onError: ((Int?, String?) -> Unit)?) {
        // A true result means the error was fully handled here, so the caller's onError is
        // skipped.
        if (handleTokenExpired(code, msg, onError)) {
            return
        }
        onError?.invoke(code, msg)
    }

    fun handleForbiddenError(code: Int?, msg: String?, onError: ((Int?, String?) -> Unit)?) {
        // handleForbidden returns false in every case, so onError always runs after it, even when
        // it has shown a dialog.
        if (handleForbidden(code, msg)) {
            return
        }
        onError?.invoke(code, msg)
    }

    fun handleTokenExpired(code: Int?, msg: String?, onError: ((Int?, String?) -> Unit)? = null): Boolean {
        // An expired token is first retried with the stored refresh credentials
        if (code != null && code == CloudError.NEED_REFRESH_TOKEN.code) {
            // Drops the stored token before refreshing; onTokenRefreshed stores the new one once
            // the refresh succeeds.
            LoginStateManager.setToken(null)
            // True means a refresh was started; its outcome arrives later through callbacks, and
            // onError is handed on so a failure that is not need-login still reaches the caller.
            if (reloginWithStoredCredentials(true, onError)) {
                return true
            }
        }
        // Reached with NEED_LOGIN, or with NEED_REFRESH_TOKEN when no uid or refresh token is
        // stored. Every other code returns false, leaving it to the caller.
        if (code == null || code != CloudError.NEED_REFRESH_TOKEN.code) {
            if (code == null || code != CloudError.NEED_LOGIN.code) {
                return false
            }
        }
        LoginStateManager.clearLogin()
        EventBus.getDefault().post(LogoutEvent())
        if (contextRef.get() is Activity) {
            if (loginDialog != null) {
                // False while a dialog is already showing lets handleTokenError also pass the
                // error to onError.
                return false
            }
            showLoginDialog()
        }
        // Also true when the context is gone or is not an Activity, or when it is an Activity but
        // not a FragmentActivity, in which case showLoginDialog shows nothing.
        return true
    }

    fun handleForbidden(code: Int?, msg: String?): Boolean {
        if (code == null || code != com.alvonia.cloud.network.Error.FORBIDDEN_403.code) {
            if (code == null || code != com.alvonia.cloud.network.Error.AUTH_NONE.code) {
                return false
            }
        }
        CloudApiManager.Companion.getInstance().setDeviceToken(accessToken, null)
        if (contextRef.get() is FragmentActivity) {
            if (loginDialog != null) {
                return false
            }
            // Each string falls back if the context has been collected, giving a message like
            // "<auth error>,\n<please login>".
            val str = contextRef.get()?.getString(R.string.auth_error) ?: msg
            val str2 = contextRef.get()?.getString(R.string.please_login) ?: "Please login!"
            loginDialog = ConfirmDialogFragment.create(
                "$str,\n$str2",
                singleButton = true,
                singleLabelRes = R.string.ok,
                onPrimaryClick = { clearErrorDialog(this) }
            )
            loginDialog!!.show(
                (contextRef.get() as FragmentActivity).supportFragmentManager,
                "error_tips"
            )
        }
        return false
    }

    fun showLoginDialog() {
        // Returns without touching loginDialog when the context is gone or is not a
        // FragmentActivity.
        val activity = contextRef.get() as? FragmentActivity ?: return
        loginDialog = ConfirmDialogFragment.create(
            contextRef.get()?.getString(R.string.login_cloud_account_tip)
                ?: "Please login to your cloud account!",
            singleButton = true,
            singleLabelRes = R.string.go_to_login,
            onPrimaryClick = { clearLoginDialog(this) })
        // The dialog stays in loginDialog until its button clears it, which blocks further login
        // dialogs meanwhile.
        loginDialog!!.show(activity.supportFragmentManager, "login_tips")
    }

    fun reloginWithStoredCredentials(silent: Boolean, onError: ((Int?, String?) -> Unit)? = null): Boolean {
        val uid = CloudApiManager.Companion.getInstance().getUid()
        val refreshToken = CloudApiManager.Companion.getInstance().getRefreshToken()
        // Without both stored values no refresh starts, and handleTokenExpired falls through to a
        // full logout.
        if (uid == null || refreshToken == null) {
            return false
        }
        LoginStateManager.refreshToken(uid, refreshToken, { token: String -> onTokenRefreshed(token) },
        ) { code: Int?, msg: String? -> onReloginFailed(this, code, msg, onError) }
        return true
    }

    companion object {
        private fun onTokenRefreshed(token: String) {
            LoginStateManager.setToken(token)
        }

        private fun onReloginFailed(
            handler: AuthRequestHandler,
            code: Int?,
            msg: String?,
            onError: ((Int?, String?) -> Unit)?
        ) {
            // Only a NEED_LOGIN failure logs out; any other refresh failure goes to the caller's onError.
            if (code != null && code == CloudError.NEED_LOGIN.code) {
                Logger2.log("$code need login")
                LoginStateManager.clearLogin()
                EventBus.getDefault().post(LogoutEvent())
                // Uses the same guard as handleTokenExpired, so a refresh failure never stacks a
                // second dialog.
                if (handler.contextRef.get() is Activity && handler.loginDialog == null) {
                    handler.showLoginDialog()
                }
            } else {
                onError?.invoke(code, msg)
            }
        }

        private fun clearLoginDialog(handler: AuthRequestHandler) {
            // The login button sends the user back to the dashboard, starts phone login and then
            // frees the dialog slot.
            App.finishActivitiesToDashboard(true)
            App.startPhoneLogin()
            handler.loginDialog = null
        }

        private fun clearErrorDialog(handler: AuthRequestHandler) {
            // The error dialog's button returns to the dashboard without starting login.
            App.finishActivitiesToDashboard(true)
            handler.loginDialog = null
        }

        /**
         * This handler and the next two do the same thing, routing to handleForbiddenError.
         */
        private fun onListForbidden(
            handler: AuthRequestHandler,
            onError: ((Int?, String?) -> Unit)?,
            code: Int?,
            msg: String?
        ) {
            handler.handleForbiddenError(code, msg, onError)
        }

        private fun onObjectForbidden(
            handler: AuthRequestHandler,
            onError: ((Int?, String?) -> Unit)?,
            code: Int?,
            msg: String?
        ) {
            handler.handleForbiddenError(code, msg, onError)
        }

        private fun onTextForbidden(
            handler: AuthRequestHandler,
            onError: ((Int?, String?) -> Unit)?,
            code: Int?,
            msg: String?
        ) {
            handler.handleForbiddenError(code, msg, onError)
        }

        private fun onOwnerError(
            handler: AuthRequestHandler,
            onError: ((Int?, String?) -> Unit)?,
            code: Int?,
            msg: String?
        ) {
            handler.handleTokenError(code, msg, onError)
        }
    }
}
