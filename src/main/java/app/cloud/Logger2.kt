/*
 * Forwards every message to Android's Log at a fixed level. The long names call the one-letter
 * ones, log without a tag writes at debug level, and the tagged log and b write debug lines under
 * the caller's tag.
 */
package app.cloud

import android.util.Log

/**
 * The app's one logger. Every logger name in the code (Logger, AppLogger.logger, the wire logger
 * of requests) stands for this object; it writes to logcat under one tag.
 */
object Logger2 {
    /**
     * Every untagged method writes under this one tag, so filtering logcat by it shows all of
     * them.
     */
    private const val TAG = "CloudApp"

    /** The same logger, for callers that reach it through an instance field. */
    @JvmField
    val instance: Logger2 = this

    /**
     * A null message is logged as the text null, because Kotlin's toString on a null reference
     * returns that.
     */
    @JvmStatic fun v(msg: String?) { Log.v(TAG, msg.toString()) }
    @JvmStatic fun d(msg: String?) { Log.d(TAG, msg.toString()) }
    @JvmStatic fun i(msg: String?) { Log.i(TAG, msg.toString()) }
    @JvmStatic fun w(msg: String?) { Log.w(TAG, msg.toString()) }
    @JvmStatic fun e(msg: String?) { Log.e(TAG, msg.toString()) }

    @JvmStatic fun verbose(msg: String?) = v(msg)
    @JvmStatic fun debug(msg: String?) = d(msg)
    @JvmStatic fun info(msg: String?) = i(msg)
    @JvmStatic fun warn(msg: String?) = w(msg)
    @JvmStatic fun error(msg: String?) = e(msg)

    @JvmStatic fun log(msg: String?) = d(msg)

    /** Logs [msg] under its own tag, such as "speed". */
    @JvmStatic fun log(tag: String, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun b(tag: String, msg: String?) = log(tag, msg)

    /** The heading line of a request or response dump. */
    @JvmStatic fun logTitle(title: String?) { Log.i(TAG, "---- $title ----") }

    /** The body of a request or response dump. */
    @JvmStatic fun logBody(body: String?) { Log.i(TAG, body.toString()) }
}
