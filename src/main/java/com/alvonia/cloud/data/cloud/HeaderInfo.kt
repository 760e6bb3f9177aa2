/*
 * Builds the map of request header values from fixed app, platform and locale fields plus an
 * optional uid and token, then logs that map with the token left out. Callers set token and uid on
 * the instance before calling getHeader, and each call builds a fresh map from the current values.
 */
package com.alvonia.cloud.data.cloud

import android.os.Build
import app.cloud.Logger2
import java.util.Locale

class HeaderInfo {

    companion object {
        var language: String = "zh"
    }

    var token: String? = null

    var uid: Long? = null

    private val appVersion: String = "1.5.0"

    private val systemVersion: String = Build.VERSION.SDK

    private val platform: Int = 1

    /**
     * Read once when the instance is built, so a later change to the default locale is not
     * reflected in headers.
     */
    private var locale: String = Locale.getDefault().toLanguageTag()

    fun getHeader(noToken: Boolean = false): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("sysvr", systemVersion)
            put("vr", appVersion)
            put("pf", platform)
            put("locale", locale)
            put("lan", "zh")
            // A uid of 0 is still added here, even though uidIsNull counts it as missing.
            uid?.let { put("uid", it) }
            // Passing noToken = true leaves the token out even when one is set.
            if (!noToken) {
                token?.let {
                    put("token", it)
                }
            }
            // the token is kept out of the log
            Logger2.d("header=${filterKeys { it != "token" }}")
        }
    }

    /**
     * Returns true for both null and 0, so 0 counts as having no user id.
     */
    fun uidIsNull(): Boolean {
        return uid == null || uid == 0L
    }


}
