/*
 * Runs the device admin login, the challenge and salt queries and the password change, each
 * reporting through the caller's callbacks. login and changePassword also show the page's loading
 * state while their request runs and reset it on either outcome. The observable flags for field
 * validity and password visibility are kept here for the pages to bind, and togglePasswordVisible
 * flips whichever one it is given.
 */
package app.cloud

import android.app.Application
import com.alvonia.cloud.network.Method
import com.alvonia.cloud.network.request.RequestData

/**
 * The router's admin login (LoginActivity) and the change of its password (ChangeDevicePwdActivity).
 * The login goes to the device's auth endpoint, which needs no token.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    private val passwordVisibleState = ObservableValue(false)
    private val loginEnabledState = ObservableValue(false)

    private val oldPwdValid = ObservableValue(false)
    private val newPwdValid = ObservableValue(false)
    private val confirmPwdValid = ObservableValue(false)
    private val oldPwdVisible = ObservableValue(false)
    private val newPwdVisible = ObservableValue(false)
    private val confirmPwdVisible = ObservableValue(false)

    fun getPasswordVisibleState() = passwordVisibleState

    fun getLoginEnabledState() = loginEnabledState

    fun oldPwdValid() = oldPwdValid

    fun newPwdValid() = newPwdValid

    fun confirmPwdValid() = confirmPwdValid

    fun oldPwdVisible() = oldPwdVisible

    fun newPwdVisible() = newPwdVisible

    fun confirmPwdVisible() = confirmPwdVisible

    /** Shows a hidden password, hides a shown one. */
    fun togglePasswordVisible(state: ObservableValue<Boolean>) {
        // A null value counts as hidden, so the first toggle shows the password.
        state.value = state.value != true
    }

    /** Logs in as admin; onSuccess gets the device's token. */
    fun login(pwd: String, onSuccess: (String) -> Unit, onError: (Int?, String?) -> Unit) {
        // The user name is always admin, and the parameters go as a list of user and password.
        val requestData = RequestData(repository.deviceId(), Method.LOGIN.value, listOf("admin", pwd))
        repository.requestAuthToken(requestData, { token ->
            resetActivityState()
            // A null or empty token counts as a failed login: onError gets AUTH_FAILED's code and
            // no message.
            if (token.isNullOrEmpty()) {
                onError.invoke(com.alvonia.cloud.network.Error.AUTH_FAILED.code, null)
            } else {
                onSuccess.invoke(token)
            }
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            onError.invoke(code, msg)
        })
        // Loading is shown after the request is handed off, and both callbacks call
        // resetActivityState to end it.
        showActivityLoading()
    }

    /** The device's login challenge, which the salted key is hashed with. */
    fun requestChallenge(onSuccess: (String) -> Unit, onError: (Int?, String?) -> Unit) {
        // Sent with no parameters; a null challenge reaches onSuccess as an empty string.
        val requestData = RequestData<Any>(repository.deviceId(), Method.AUTH_TOKEN.value, null)
        repository.requestAuthToken(requestData, { challenge ->
            onSuccess.invoke(challenge ?: "")
        }, { code, msg ->
            Logger2.d("$code - $msg")
            onError.invoke(code, msg)
        })
    }

    /** The salt the device hashes its password with; null or empty when it has none. */
    fun fetchSalt(success: (String?) -> Unit, failed: (Int?, String?) -> Unit) {
        // No device id is given here, unlike login and requestChallenge, which pass
        // repository.deviceId().
        val requestData = RequestData<Any>(null, Method.SYS_GET_SALT.value, null)
        ApiClient.request(repository, requestData, String::class.java, {
            success.invoke(it)
        }, { code, msg ->
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        })
    }

    /** Changes the admin password; both are sent as the page prepared them (hashed with a salt). */
    fun changePassword(oldPwd: String, newPwd: String, success: () -> Unit, failed: (Int?, String?) -> Unit) {
        // Parameters go in the order admin, old password, new password.
        val requestData = RequestData(null, Method.SYS_SET_PASSWORD.value, listOf("admin", oldPwd, newPwd))
        ApiClient.request(repository, requestData, Any::class.java, {
            resetActivityState()
            success.invoke()
        }, { code, msg ->
            resetActivityState()
            Logger2.d("$code - $msg")
            failed.invoke(code, msg)
        })
        showActivityLoading()
    }
}
