/*
 * Wraps an OkHttpClient whose connect and read timeouts come from the nested Builder. The setters
 * fill the builder, then build() passes it to the constructor, which reads the values once while
 * creating the client. A timeout of zero or less is skipped, so OkHttp keeps its own default for
 * it.
 */
package app.cloud

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ApiHttpClient (private val config: Builder) {
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        if (config.getConnectTimeout() > 0) {
            connectTimeout(config.getConnectTimeout(), config.getTimeUnit())
        }
        if (config.getReadTimeout() > 0) {
            readTimeout(config.getReadTimeout(), config.getTimeUnit())
        }
    }.build()

    fun getClient(): OkHttpClient = client

    class Builder() {

        private var connectTimeout: Long = 0
        private var readTimeout: Long = 0
        /**
         * The one unit applies to both timeouts and stays seconds unless setTimeUnit is called.
         */
        private  var timeUnit: TimeUnit= TimeUnit.SECONDS
        fun build(): ApiHttpClient = ApiHttpClient(this)


        fun setConnectTimeout(timeout: Long) = apply {
            connectTimeout = timeout
        }

        fun setReadTimeout(timeout: Long) = apply {
            readTimeout = timeout
        }

        fun setTimeUnit(timeUnit: TimeUnit) = apply {
            this.timeUnit = timeUnit
        }

        fun getConnectTimeout(): Long = connectTimeout
        fun getReadTimeout(): Long = readTimeout
        fun getTimeUnit() = timeUnit

    }
}
