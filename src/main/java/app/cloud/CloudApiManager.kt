/*
 * Holds shared client state for reaching a cloud service and local devices. That state is a cloud
 * API cached by base URL, a map of per-device local APIs with their tokens, and a header carrying
 * the user id and session token. Callers register a device host first and then set its token. The
 * request, download and upload methods look the device up by id and report a missing one through
 * the error callback. Each request reads the body as a string, passes it through mapping steps and
 * switches threads before the success or error callback runs.
 */
package app.cloud

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.alvonia.cloud.App
import com.alvonia.cloud.data.cloud.HeaderInfo
import com.alvonia.cloud.network.DisposableOwner
import com.alvonia.cloud.network.Error
import com.alvonia.cloud.network.api.CloudApi
import com.alvonia.cloud.network.api.LocalApi
import com.alvonia.cloud.network.request.CloudRequestData
import com.alvonia.cloud.network.request.RequestData
import com.alvonia.cloud.network.response.ResponseData

import io.reactivex.functions.Function

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CloudApiManager {
    /**
     * Per-device connection entry; token and tokenTime are mutable so they can be set or cleared
     * after the entry is registered.
     */
    data class LocalCall(
        val localApi: LocalApi,
        val url: String,
        var token: String? = null,
        var tokenTime: Long? = null
    ) {
        // The token is masked so that it does not end up in logs
        override fun toString(): String =
            "LocalCall(localApi=$localApi, url=$url, token=${if (token == null) null else "***"}, tokenTime=$tokenTime)"
    }

    /**
     * Only stored and handed back by getRefreshToken; no request in this class sends it.
     */
    private var refreshToken: String? = null
    /**
     * Remembers the last built cloud API together with the host it was built for.
     */
    private var cloudApiFor: Pair<String, CloudApi>? = null

    /** The system property cloud.base_url (ending in "/"), when set, points the app at another cloud. */
    private val cloudApi: CloudApi
        get() {
            // The host is read again on every access, so changing the property makes the next
            // access build and cache a new API, replacing the old pair.
            val host = System.getProperty("cloud.base_url") ?: "https://cn-api.cloud.example/"
            return cloudApiFor?.takeIf { it.first == host }?.second
                ?: createCloudApi(host).also { cloudApiFor = host to it }
        }
    /**
     * Keyed by device id; a registered device is an entry here, and clearLocalApis empties it.
     */
    private val localCalls: MutableMap<String, LocalCall> = mutableMapOf()
    private val header: HeaderInfo = HeaderInfo()

    /**
     * Returns null both for an unknown id and for a null id.
     */
    private fun getLocalCall(devId: String?): LocalCall? {
        return localCalls[devId]
    }

    //静态初始化方法,KOTLIN实现双重校验锁,解决多线程问题
    companion object {
        /**
         * A synchronized lazy builds the single instance on first use, and every thread afterwards
         * gets that same object.
         */
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudApiManager()
        }

        fun getInstance() = instance.value
    }

    /**
     * Has no effect unless the device was registered first. A null or empty token clears the
     * timestamp, while any other token is stamped with the current time for the 12-hour check in
     * isTokenValid.
     */
    fun setDeviceToken(devId: String?, token: String?) {
        localCalls[devId]?.apply {
            this.token = token
            when (token.isNullOrEmpty()) {
                true -> this.tokenTime = null
                else -> this.tokenTime = System.currentTimeMillis()
            }
        }
    }

    fun setCredentials(uid: Long, token: String?, refreshToken: String) {
        this.header.uid = uid
        this.header.token = token
        this.refreshToken = refreshToken
    }

    fun setToken(token: String?) {
        this.header.token = token
    }

    fun registerLocalApi(devId: String, host: String) {
        // A new entry is built only for an unknown device or a changed host. Re-registering the
        // same id with a new host therefore also drops its token, because the new LocalCall starts
        // with a null token.
        if (!localCalls.containsKey(devId) || localCalls[devId]?.url != host) {
            val localApi = createLocalApi(host)
            localCalls[devId] = LocalCall(localApi, host)
            Logger2.log("ApiWorker add LocalCall=${localCalls[devId]}")
        } else {
            Logger2.log("ApiWorker exit LocalCall=${localCalls[devId]}")
        }
    }

    /**
     * Clears only the cloud session; the device entries and their tokens stay in place.
     */
    fun clearSession() {
        this.header.uid = null
        this.header.token = null
        this.refreshToken = null
    }

    fun getUid(): Long? {
        return this.header.uid
    }

    /**
     * Builds a Retrofit client with Gson conversion and RxJava2 call adapters, with 30-second
     * connect and read timeouts.
     */
    fun createCloudApi(host: String): CloudApi {
        return Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(
                ApiHttpClient.Builder()
                    .setConnectTimeout(30)
                    .setReadTimeout(30)
                    .setTimeUnit(TimeUnit.SECONDS)
                    .build()
                    .getClient()
            )
            .build()
            .create(CloudApi::class.java)
    }

    /**
     * Same setup as createCloudApi, except that no time unit is set on the builder for the two 30
     * values.
     */
    private fun createLocalApi(host: String): LocalApi {
        return Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(
                ApiHttpClient.Builder()
                    .setConnectTimeout(30)
                    .setReadTimeout(30)
                    .build()
                    .getClient()
            )
            .build()
            .create(LocalApi::class.java)
    }

    private class ResponseStringMapper : Function<ResponseBody, String> {
        override fun apply(res: ResponseBody): String {
            // An OkHttp body can be read only once, so the string is kept and returned after being
            // logged.
            val resStr = res.string()
            Logger2.logTitle("Response:")
            Logger2.logBody(resStr)
            return resStr
        }
    }

    fun clearLocalApis() {
        localCalls.clear()
    }

    fun requestDirect(
        request: RequestData<*>,
        type: Class<*>,
        success: (response: Any?) -> Unit,
        error: ((code: Int, message: String?) -> Unit)?
    ) {
        // Needs only a registered host; the auth call carries no token.
        val localApi = getLocalCall(request.devid)?.localApi
        if (localApi == null) {
            error?.invoke(Error.UNKNOWN.code, "Host not set!")
            return
        } else {
            localApi.auth(request.requestBody)
                .map(ResponseStringMapper())
                .map(ErrorMapper())
                .compose(ClassTypeMapper(type = type as Class<Any>?))
                .compose(ThreadSwitcher())
                .subscribe(CloudObserver.FACTORY.ofResult(success, error))
        }
    }

    fun requestWithAuthHeader(
        request: RequestData<*>,
        type: Class<*>,
        success: (response: Any?) -> Unit,
        error: ((code: Int, message: String?) -> Unit)?
    ) {
        val localApi = getLocalCall(request.devid)?.localApi
        val authHeader = getLocalCall(request.devid)?.token
        // Only the token is checked. A non-null token implies the entry exists, so the localApi on
        // the next branch is present. Expiry is not checked here; isTokenValid is the separate
        // check.
        if (authHeader == null) {
            error?.invoke(Error.AUTH_NONE.code, "token is null!")
            return
        } else {
            localApi!!.post(request.requestBody, mapOf("auth" to authHeader))
                .map(ResponseStringMapper())
                .map(ErrorMapper())
                .compose(ClassTypeMapper(type = type as Class<Any>?))
                .compose(ThreadSwitcher())
                .subscribe(CloudObserver.FACTORY.ofResult(success, error))
        }
    }

    fun requestCloud(
        request: CloudRequestData<*>,
        type: Class<*>,
        owner: DisposableOwner? = null,
        success: (response: Any?) -> Unit = {},
        error: ((code: Int, message: String?) -> Unit)? = null,
    ) {
        // When a user id is needed and the header has none, it falls back to App.getUid(). If that
        // is also null, the method returns without calling either callback.
        if (request.needUid == true) {
            if (this.header.uidIsNull()) {
                this.header.uid = App.getUid()
                if (this.header.uidIsNull()) {
                    Logger2.log("uid is null, can't request cloud post")
                    return
                }
            }
        }
        // Sends the header built with or without the session token, as request.noToken says, to
        // the given path. This pipeline checks and types the response differently from the local
        // requests.
        cloudApi.post(this.header.getHeader(request.noToken), request.path, request.requestBody)
            .map(ResponseStringMapper())
            .map(ResponseChecker())
            .compose(TypedResponseMapper(type = type as Class<Any>?))
            .compose(ThreadSwitcher())
            .subscribeWithOwner(owner, success, error)
    }

    fun requestLocalWithAuth(
        request: RequestData<*>,
        type: Class<*>,
        success: (response: Any?) -> Unit,
        error: ((code: Int, message: String?) -> Unit)?
    ) {
        val localApi = getLocalCall(request.devid)?.localApi
        val authHeader = getLocalCall(request.devid)?.token
        if (authHeader == null) {
            error?.invoke(Error.AUTH_NONE.code, "token is null!")
            return
        } else {
            // Same guard as requestWithAuthHeader, but the result goes through a JSON response
            // transformer and a response-style observer.
            localApi?.post(request.requestBody, mapOf("auth" to authHeader))
                ?.map(ResponseStringMapper())
                ?.map(ErrorMapper())
                ?.compose(JsonResponseTransformer(type))
                ?.compose(ThreadSwitcher())
                ?.subscribe(CloudObserver.FACTORY.ofResponse(success, error))
        }
    }

    fun downloadFile(
        localDevId: String,
        targetFile: File,
        success: () -> Unit,
        error: ((code: Int, message: String?) -> Unit)?
    ) {
        val localApi = getLocalCall(localDevId)?.localApi
        if (localApi == null) {
            error?.invoke(Error.UNKNOWN.code, "Host not set!")
            return
        } else {
            // Precondition: the device must already have a token, otherwise the not-null assertion
            // throws.
            val authHeader = getLocalCall(localDevId)?.token!!
            localApi.downloadFile(mapOf("auth" to authHeader))
                .map(VpnConfigStorage.ResponseBodyWriter(targetFile))
                .compose(ThreadSwitcher())
                .subscribe({
                    success.invoke()
                }, {
                    // Every failure, whatever its cause, reaches the caller as a network error
                    // carrying the throwable's message.
                    it.printStackTrace()
                    error?.invoke(Error.NETWORK_ERROR.code, it.message)
                })
        }
    }

    fun uploadFile(
        context: Context,
        localDevId: String,
        fileUri: Uri,
        fileName: String? = null,
        success: () -> Unit,
        error: ((code: Int, message: String?) -> Unit)? = null
    ) {
        val localApi = getLocalCall(localDevId)?.localApi
        if (localApi == null) {
            error?.invoke(Error.UNKNOWN.code, "Host not set!")
            return
        } else {
            val contentResolver: ContentResolver = context.contentResolver
            // The upload name is the given fileName, then the name looked up from the URI, then
            // "upload.bin".
            val displayName = fileName ?: VpnConfigStorage.instance.getDisplayName(context, fileUri) ?: "upload.bin"
            // If the resolver yields no stream, the method returns without calling success or
            // error.
            val inputStream = contentResolver.openInputStream(fileUri) ?: return
            // The whole file is read into memory and sent as octet-stream in the form field
            // "file".
            val r = inputStream.readBytes().toRequestBody("application/octet-stream".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("file", displayName, r)
            val authHeader = getLocalCall(localDevId)?.token!!
            localApi.uploadFile(filePart, mapOf("auth" to authHeader))
                .compose(ThreadSwitcher())
                .subscribe({
                    uploadResponseHandler(success, error, it)
                }, {
                    uploadErrorHandler(error, it)
                })
        }
    }

    private fun uploadResponseHandler(
        success: () -> Unit,
        error: ((code: Int, message: String?) -> Unit)?,
        body: ResponseBody
    ) {
        // The body is parsed as ResponseData; a null error field means success. A missing error
        // code falls back to the unknown-error code.
        val resp = GsonHelper.instance.fromJson(body.string(), ResponseData::class.java)
        if (resp.error == null) {
            success.invoke()
        } else {
            error?.invoke(resp.error!!.code ?: Error.UNKNOWN.code, resp.error!!.message)
        }
    }

    private fun uploadErrorHandler(
        error: ((code: Int, message: String?) -> Unit)?,
        error1: Throwable
    ) {
        error?.invoke(Error.NETWORK_ERROR.code, error1.message)
    }

    fun getRefreshToken(): String? {
        return refreshToken
    }

    fun isTokenValid(devId: String?): Boolean {
        val selLocal = getLocalCall(devId) ?: return false
        val token = selLocal.token
        if (token == null || token.isEmpty()) return false
        // The limit is 12 hours, or 43,200,000 ms, and a missing timestamp counts as "now", so the
        // token passes. For example, a token set at T and checked at T plus 13 hours gives
        // 46,800,000 ms. That exceeds the limit, so the token and its time are cleared and false
        // is returned.
        if (System.currentTimeMillis() - (selLocal.tokenTime ?: System.currentTimeMillis()) > (1000 * 60 * 60 * 12)) {
            selLocal.token = null
            selLocal.tokenTime = null
            return false
        }
        return true
    }
}
