/*
 * Maps client type and brand ids to display strings and icons, and guesses those ids from mDNS
 * records. Three private ordered tables in the companion drive everything: TYPES for types, BRANDS
 * for brands and SERVICE_TYPES for service hints. DeviceCatalogHelper reads TYPES and BRANDS and
 * falls back to an "other" or undefined entry for unknown ids. MdnsMerger scans BRANDS and
 * SERVICE_TYPES, and an instance turns BRANDS into picker rows.
 */
package com.alvonia.cloud.ui.client

import android.content.Context

import com.alvonia.cloud.data.DeviceItem
import com.alvonia.cloud.data.DeviceMdnsInfo
import com.alvonia.cloud.data.DeviceTypeBrandInfo
import com.alvonia.cloudapp.R

/**
 * The client types and brands a user can give a client: their ids (as stored in the client's
 * name data), name strings and icons. An instance holds the brand list for the brand picker.
 */
class DeviceCatalog(context: Context) {
    /**
     * Names are resolved once, with the context given at construction, and kept in BRANDS order,
     * so a later change of language shows only in a new instance.
     */
    private val brands: List<DeviceTypeItem> = BRANDS.map { (id, res) ->
        DeviceTypeItem("1", context.getString(res.first), id)
    }

    fun getBrands(): List<DeviceTypeItem> = brands

    /** Brands whose shown name contains the query, ignoring case. */
    fun searchBrands(context: Context, query: String): List<DeviceTypeItem> =
        brands.filter { it.name.contains(query, true) }

    /** Names and icons by type or brand id; an unknown or missing id gets the "other" entry. */
    object DeviceCatalogHelper {
        fun getDeviceName(context: Context, id: String?): String =
            context.getString(getDeviceNameResId(context, id))

        /**
         * The id is looked up in BRANDS, not TYPES, so a type id such as "phone" yields
         * brand_undefined; getDeviceName therefore returns a brand name.
         */
        fun getDeviceNameResId(context: Context, id: String?): Int =
            BRANDS[id]?.first ?: R.string.brand_undefined

        fun getDeviceTypeNameResId(context: Context, type: String?): Int =
            TYPES[type]?.first ?: R.string.device_type_other

        /**
         * Type icons come from TYPES; a null or unlisted type and the explicit "other" all give
         * icon_type_other.
         */
        fun getDeviceIcon(context: Context, devtype: String?): Int =
            TYPES[devtype]?.second ?: R.drawable.icon_type_other

        fun getBrandIcon(context: Context, brand: String?): Int =
            BRANDS[brand]?.second ?: R.drawable.icon_brand_undefined
    }

    /**
     * Guesses a type and brand for listed clients from the mDNS records found at their IPv4
     * address: the brand from the advertised device name, the type from the service.
     */
    object MdnsMerger {
        fun merge(
            devices: List<*>,
            mdnsByIp: Map<String?, List<DeviceMdnsInfo>?>
        ): MutableList<DeviceTypeBrandInfo> {
            val result = mutableListOf<DeviceTypeBrandInfo>()
            // Items of any other class in the list are skipped.
            for (device in devices.filterIsInstance<DeviceItem>()) {
                // A device whose address has no entry, or maps to a null list, contributes
                // nothing.
                val records = mdnsByIp[device.ipaddr] ?: continue
                // Records are tried in order and, within each, brand ids in BRANDS order, matched
                // as case-insensitive substrings of devname: "Google Nest by Lenovo" gives
                // "google", because google comes before lenovo.
                val brand = records.firstNotNullOfOrNull { rec ->
                    BRANDS.keys.firstOrNull { rec.devname?.contains(it, true) == true }
                }
                // The type is found the same way from the service field, so "_ipps._tcp" contains
                // "_ipp" and gives "printer". Type and brand may come from different records.
                val type = records.firstNotNullOfOrNull { rec ->
                    SERVICE_TYPES.entries.firstOrNull { rec.service?.contains(it.key, true) == true }?.value
                }
                // A row is keyed by MAC and made only when at least one guess exists; the missing
                // one stays null.
                if (brand != null || type != null) result.add(DeviceTypeBrandInfo(device.macaddr, type, brand))
            }
            return result
        }
    }

    companion object {
        /** Type id to (name, icon); "other" stays last, the picker's fallback row. */
        private val TYPES: Map<String, Pair<Int, Int>> = linkedMapOf(
            "phone" to (R.string.device_type_phone to R.drawable.icon_type_phone),
            "tablet" to (R.string.device_type_tablet to R.drawable.icon_type_tablet),
            "computer" to (R.string.device_type_computer to R.drawable.icon_type_computer),
            "laptop" to (R.string.device_type_laptop to R.drawable.icon_type_laptop),
            "tv" to (R.string.device_type_tv to R.drawable.icon_type_tv),
            "camera" to (R.string.device_type_camera to R.drawable.icon_type_camera),
            "printer" to (R.string.device_type_printer to R.drawable.icon_type_printer),
            "speaker" to (R.string.device_type_speaker to R.drawable.icon_type_speaker),
            "game" to (R.string.device_type_game to R.drawable.icon_type_game),
            "other" to (R.string.device_type_other to R.drawable.icon_type_other)
        )

        /** Brand id to (name, icon). */
        private val BRANDS: Map<String, Pair<Int, Int>> = linkedMapOf(
            "apple" to (R.string.brand_apple to R.drawable.icon_brand_apple),
            "samsung" to (R.string.brand_samsung to R.drawable.icon_brand_samsung),
            "huawei" to (R.string.brand_huawei to R.drawable.icon_brand_huawei),
            "xiaomi" to (R.string.brand_xiaomi to R.drawable.icon_brand_xiaomi),
            "google" to (R.string.brand_google to R.drawable.icon_brand_google),
            "lenovo" to (R.string.brand_lenovo to R.drawable.icon_brand_lenovo)
        )

        /** mDNS service fragment to the type it tells. */
        private val SERVICE_TYPES: Map<String, String> = linkedMapOf(
            "_ipp" to "printer", "_printer" to "printer", "_googlecast" to "tv", "_airplay" to "tv",
            "_raop" to "speaker", "_spotify" to "speaker", "_smb" to "computer", "_companion-link" to "phone"
        )

        @JvmField
        val helper = DeviceCatalogHelper

        val merger = MdnsMerger

        /** The types, in picker order, with their shown names. */
        fun getDeviceTypes(context: Context): List<DeviceTypeItem> =
            TYPES.map { (id, res) -> DeviceTypeItem("1", context.getString(res.first), id) }
    }
}
