/*
 * Gates every usage event behind one flag and turns each event into a log line. The track,
 * trackEvent, onEvent and trackPage forms all end in logEvent, so changing the gate or the format
 * there changes all of them.
 */
package app.cloud

/**
 * Usage events (button taps and pages). The app has no analytics service, so an event is written
 * to the log; events are only recorded once the user has accepted the privacy terms
 * (StartIntentService enables them).
 */
object Analytics {
    private const val TAG = "analytics"

    /** Set by StartIntentService after the privacy terms were accepted. */
    @Volatile
    @JvmStatic
    var enabled: Boolean = false

    /**
     * Records [event] with its [params], then runs [onReport] whether or not recording is enabled.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, params: Map<String, Any?>? = null, onReport: (() -> Unit)? = null) {
        if (enabled) {
            // When params is null or empty only the event name is logged; otherwise the map's text
            // follows, so logEvent("tap", mapOf("id" to 3)) logs "tap {id=3}".
            Logger2.log(TAG, if (params.isNullOrEmpty()) event else "$event $params")
        }
        onReport?.invoke()
    }

    /**
     * These three names do the same thing: each logs the event without params and then runs
     * onReport.
     */
    @JvmStatic @JvmOverloads fun track(event: String, onReport: (() -> Unit)? = null) = logEvent(event, null, onReport)
    @JvmStatic @JvmOverloads fun trackEvent(event: String, onReport: (() -> Unit)? = null) = logEvent(event, null, onReport)
    @JvmStatic @JvmOverloads fun onEvent(event: String, onReport: (() -> Unit)? = null) = logEvent(event, null, onReport)

    /** A page view, recorded as the event "page_<name>". */
    @JvmStatic
    fun trackPage(page: String) = logEvent("page_$page")
}
