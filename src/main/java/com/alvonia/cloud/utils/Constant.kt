package com.alvonia.cloud.utils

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
}
