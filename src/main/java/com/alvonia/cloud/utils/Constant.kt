package com.alvonia.cloud.utils

import android.content.Context
import app.cloud.ProtoItem
import app.cloud.SelectItem
import com.alvonia.cloudapp.R

/**
 * Fixed values shared by the pages.
 */
class Constant {

    companion object {
        /**
         * Product model names by the model code a device reports (its devtype or ext model); a
         * code not listed here is shown as it is.
         */
        val modelMap: Map<String?, String?> = HashMap()
    }

    /**
     * How a page reaches its device, handed on in the "device_mode" extra: through the device's
     * local API, or through the cloud (MQTT or the push relay).
     */
    object DeviceMode {
        private const val LOCAL = 0
        private const val CLOUD = 1

        @JvmStatic fun localMode(): Int = LOCAL
        @JvmStatic fun cloudMode(): Int = CLOUD

        /**
         * The mode in which settings that could cut the device off from the app (its WAN) stay
         * read-only: control through the cloud. No page sets any other value than local or cloud.
         */
        @JvmStatic fun restrictedMode(): Int = CLOUD

        /** The mode a page takes when its caller passes none: local. */
        object DefaultMode {
            val value: Int = LOCAL

            @JvmStatic fun value(): Int = LOCAL
            @JvmStatic fun localMode(): Int = LOCAL
            @JvmStatic fun cloudMode(): Int = CLOUD
        }
    }

    /**
     * Fixed option lists that the settings pages offer in their selections.
     */
    object TimezoneProvider {
        /** The 802.1p priorities a tagged VLAN can carry (custom IPTV settings), 0 to 7. */
        val list: List<String> = (0..7).map { it.toString() }

        /** The labels of the work modes' English names, for the language the app shows. */
        val nameResMap: Map<String, Int> = mapOf(
            "Mesh Wi-Fi Router" to R.string.mode_router,
            "Mesh Access Point" to R.string.mode_ap,
            "Wireless Extender" to R.string.mode_re,
            "Client" to R.string.mode_client
        )
    }

    /**
     * The days of the week, Monday first, for the day pickers of Wi-Fi schedules and timed reboot.
     */
    object Week {
        private val labels = listOf(
            R.string.weekday_mon, R.string.weekday_tue, R.string.weekday_wed, R.string.weekday_thu,
            R.string.weekday_fri, R.string.weekday_sat, R.string.weekday_sun
        )

        /** Days by the codes a Wi-Fi schedule stores in daysofweek ("mon" ... "sun"). */
        fun getDays(context: Context): List<SelectItem> =
            listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun").mapIndexed { i, code ->
                SelectItem(code, context.getString(labels[i]))
            }

        /** Days by the timed-reboot week code: "1" to "6" for Monday to Saturday, "0" for Sunday. */
        fun weekdayItems(context: Context): List<SelectItem> =
            labels.mapIndexed { i, label -> SelectItem(if (i == 6) "0" else (i + 1).toString(), context.getString(label)) }
    }

    /**
     * The WAN connection types, by the proto value the device stores, with their labels.
     */
    object Protocols {
        fun getProtoItems(context: Context): List<ProtoItem> = ProtoLists.wanList(context)
    }

    /**
     * The connection types the WAN page offers: for the main WAN, for the link under a PPPoE or
     * L2TP connection (second WAN), and for the main WAN of a dual-WAN device.
     */
    object ProtoLists {
        private fun item(context: Context, value: String, label: Int) = ProtoItem(value, context.getString(label))

        fun wanList(context: Context): List<ProtoItem> = listOf(
            item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static),
            item(context, "pppoe", R.string.proto_pppoe), item(context, "l2tp", R.string.proto_l2tp),
            item(context, "pptp", R.string.proto_pptp)
        )

        fun pppoeWan2List(context: Context): List<ProtoItem> =
            listOf(item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static))

        fun l2tpWan2List(context: Context): List<ProtoItem> = pppoeWan2List(context)

        fun dualWanList(context: Context): List<ProtoItem> = listOf(
            item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static),
            item(context, "pppoe", R.string.proto_pppoe)
        )
    }
}
