/*
 * Ties each Wi-Fi band to its interface names. BandOption matches a band by iface, and Encryption
 * matches it by code.
 */
package com.alvonia.cloud.utils

/**
 * The device's Wi-Fi bands: the access-point interface of each band, the band's label as the
 * device reports it (APItem.band) and shows it, and the station network that joins another
 * access point on that band (repeater link, mesh backhaul).
 */
enum class WlanType(val iface: String, val band: String, val networkName: String) {
    /**
     * Each station network is its iface with the last digit 1, as wlan00 becomes wlan01. MLO
     * reuses mld0.
     */
    WLAN2G("wlan00", "2.4G", "wlan01"),
    WLAN5G("wlan10", "5G", "wlan11"),
    WLAN6G("wlan20", "6G", "wlan21"),

    /** Multi-link (MLO) access point across bands; it has no station network of its own. */
    WLANMLO("mld0", "MLO", "mld0");

    /** The band as the Wi-Fi pages name it when they ask for its defaults: its label. */
    val code: String get() = band
}
