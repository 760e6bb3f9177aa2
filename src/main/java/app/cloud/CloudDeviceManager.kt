/*
 * Keeps a list of switch ids stored as one comma-joined string, and turns that list into
 * placeholder devices for the switch list. Every call loads the string afresh and every change
 * writes the whole list back, so no copy is held in memory between calls.
 */
package app.cloud

import android.content.Context
import com.alvonia.cloud.data.DeviceType
import com.alvonia.cloud.data.cloud.CloudDevice

/**
 * Switches the cloud accepted but that still wait for their account check on this phone. The
 * server does not list them yet, so their ids are kept here; the switch list shows them first,
 * as unverified (connstatus 3), and counts them in the switch total.
 */
object CloudDeviceManager {
    private const val KEY = "unverified_switches"

    /**
     * A missing value gives an empty list, and empty pieces are dropped, so a stored empty string
     * or a stray comma adds no id.
     */
    private fun load(context: Context): MutableList<String> =
        IntentExtras.getString(context, KEY)?.split(",")?.filter { it.isNotEmpty() }?.toMutableList()
            ?: mutableListOf()

    private fun store(context: Context, ids: List<String>) {
        IntentExtras.putString(context, KEY, ids.joinToString(","))
    }

    /** The bind answered that the switch needs the check on the app: it is kept until then. */
    fun register(context: Context, devid: String) {
        val ids = load(context)
        // Duplicates are ignored and nothing is written then: with "a,b" stored, registering "c"
        // stores "a,b,c", and a second "c" changes nothing.
        if (!ids.contains(devid)) {
            ids.add(devid)
            store(context, ids)
        }
    }

    /** The switch needs no check on the app (or no longer waits for one): it is dropped. */
    fun unregister(context: Context, devid: String) {
        val ids = load(context)
        // The list is written back only when the id was there, so removing "b" from "a,b,c" stores
        // "a,c" and an unknown id costs no write.
        if (ids.remove(devid)) {
            store(context, ids)
        }
    }

    /** The check passed and the switch is bound, so the server lists it from now on. */
    fun saveBoundDevice(context: Context, devid: String) = unregister(context, devid)

    /** The user removed a switch that still waited for its check. */
    fun removeDevice(context: Context, devid: String) = unregister(context, devid)

    fun getCachedDevices(context: Context): List<CloudDevice> =
        load(context).map { CloudDevice(connstatus = 3, devid = it, protype = DeviceType.SWITCH.protype) }

    fun getCachedCount(context: Context): Int = load(context).size
}
