/*
 * Keeps the cloud login in three places in step: App.loginRes, CloudApiManager's credentials and a
 * JSON copy stored under login_info. restore or saveLoginInfo must run first, because they keep
 * the application context that store and clearLogin need in order to write. The token setters and
 * the refresh path update the held login and then store it. fetchCert keeps the MQTT certificates
 * apart and answers at once when they are already stored.
 */
package app.cloud

import android.content.Context
import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.CertRes
import com.alvonia.cloud.data.cloud.LoginRes
import com.alvonia.cloud.network.CloudPath
import com.alvonia.cloud.network.request.CloudRequestData

/**
 * The cloud login: kept in App.loginRes and the cloud client's headers while the app runs, and
 * stored so that it survives a restart; the refresh of an expired token; and the account's
 * certificates for the MQTT broker, stored under the keys MqttService reads.
 */
object LoginStateManager {
    private const val KEY_LOGIN = "login_info"

    /** The same manager, for callers that reach it through an instance field. */
    @JvmField
    val instance: LoginStateManager = this

    /**
     * Set by restore and saveLoginInfo; while it is null, store and clearLogin leave the stored
     * copy as it is.
     */
    private var context: Context? = null

    /** Loads the stored login, if any, when the app starts. */
    fun restore(context: Context) {
        this.context = context.applicationContext
        // If nothing is stored, or the JSON parses to null, App.loginRes and the client stay as
        // they were.
        val json = IntentExtras.getString(context, KEY_LOGIN) ?: return
        val res = GsonHelper.instance.fromJson(json, LoginRes::class.java) ?: return
        App.loginRes = res
        // Credentials are set only when uid is present, and a missing refresh token is passed as
        // an empty string.
        res.uid?.let { CloudApiManager.getInstance().setCredentials(it, res.token, res.refreshtoken ?: "") }
    }

    /** Keeps and stores the login the cloud answered. */
    fun saveLoginInfo(context: Context, res: LoginRes) {
        this.context = context.applicationContext
        App.loginRes = res
        res.uid?.let { CloudApiManager.getInstance().setCredentials(it, res.token, res.refreshtoken ?: "") }
        store()
    }

    /** A new access token (null when it expired); the rest of the login stays. */
    fun setToken(token: String?) {
        App.loginRes?.token = token
        CloudApiManager.getInstance().setToken(token)
        store()
    }

    /** Takes the tokens of a refreshed login. */
    fun updateAccessToken(info: LoginRes?) {
        // The held login takes priority over info; info becomes the login only when none is held.
        val res = App.loginRes ?: info ?: return
        if (info != null && info !== res) {
            info.token?.let { res.token = it }
            // Only non-null tokens are copied. For example, with token B and a null refresh token,
            // the access token becomes B and the held refresh token is kept.
            info.refreshtoken?.let { res.refreshtoken = it }
        }
        App.loginRes = res
        res.uid?.let { CloudApiManager.getInstance().setCredentials(it, res.token, res.refreshtoken ?: "") }
        store()
    }

    /** Signs out: the login, the cloud client's credentials and the stored copy go. */
    fun clearLogin() {
        App.loginRes = null
        CloudApiManager.getInstance().clearSession()
        context?.let { IntentExtras.putString(it, KEY_LOGIN, null) }
    }

    /** Asks the cloud for a new login with the refresh token. */
    fun refreshAccessToken(uid: Long, refreshToken: String, success: (LoginRes) -> Unit, error: (Int?, String?) -> Unit) {
        val request = CloudRequestData(
            CloudPath.ACC_REFRESH_TOKEN.path,
            mapOf("uid" to uid, "refreshtoken" to refreshToken),
            noToken = true
        )
        // A null answer calls neither callback; a failure reaches error with the cloud's code and
        // message.
        CloudApiManager.getInstance().requestCloud(request, LoginRes::class.java, null, { res ->
            (res as LoginRes?)?.let(success)
        }) { code, msg -> error(code, msg) }
    }

    /** As refreshAccessToken, taking the new tokens and handing on the access token. */
    fun refreshToken(uid: Long, refreshToken: String, success: (String) -> Unit, error: (Int?, String?) -> Unit) {
        refreshAccessToken(uid, refreshToken, { res ->
            updateAccessToken(res)
            // The caller's success runs only when the answer carries an access token.
            res.token?.let(success)
        }, error)
    }

    /**
     * True when the certificates of uid are stored already. Otherwise they are fetched and stored,
     * and onSuccess or onError tells the outcome.
     */
    fun fetchCert(context: Context, uid: Long, onSuccess: (CertRes) -> Unit, onError: (String) -> Unit): Boolean {
        // The root certificate is shared under one key while the pair is kept per account: for uid
        // 7 the keys are cert_root, 7-cert_public and 7-cert_private.
        if (!IntentExtras.getString(context, "cert_root").isNullOrEmpty()
            && !IntentExtras.getString(context, "$uid-cert_public").isNullOrEmpty()
            && !IntentExtras.getString(context, "$uid-cert_private").isNullOrEmpty()
        ) {
            return true
        }
        val request = CloudRequestData(CloudPath.IOT_CERT.path, mapOf("uid" to uid))
        CloudApiManager.getInstance().requestCloud(request, CertRes::class.java, null, { res ->
            val cert = res as CertRes?
            if (cert?.rootcert != null && cert.pubicpem != null && cert.privatepem != null) {
                IntentExtras.putString(context, "cert_root", cert.rootcert)
                IntentExtras.putString(context, "$uid-cert_public", cert.pubicpem)
                IntentExtras.putString(context, "$uid-cert_private", cert.privatepem)
                onSuccess(cert)
            } else {
                onError("no certificate")
            }
        }) { code, msg -> onError(msg ?: "$code") }
        // False means the request was sent and the outcome will arrive through a callback.
        return false
    }

    private fun store() {
        val context = context ?: return
        // With no login held, null is passed as the value to store.
        IntentExtras.putString(context, KEY_LOGIN, App.loginRes?.let { GsonHelper.instance.toJson2(it) })
    }
}
