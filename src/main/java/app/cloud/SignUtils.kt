package app.cloud

/**
 * The sign a device puts in its mDNS record, over the record's mac, model, rom and group; a
 * device whose sign does not match is not listed.
 */
object SignUtils {
    @JvmStatic
    fun sign(text: String): String = HashUtils.hash(text)
}
