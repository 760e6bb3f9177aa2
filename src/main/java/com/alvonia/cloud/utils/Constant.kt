/*
 * Holds the fixed values that the settings pages share. Device modes are plain ints. The option
 * lists that fill the pickers for cellular, WAN, Wi-Fi, schedules and time zones are SelectItem,
 * ProtoItem or LabeledValue pairs of stored value and label. Most lists are built anew on each
 * call and read their labels from the given Context's string resources. A few are vals built once,
 * so every caller gets the same object. Cellular, Config, WifiOptions, Encryption and Protocols
 * mostly return lists held elsewhere, so changing TimezoneProvider, HwModes, Wifi, BandOption or
 * ProtoLists also changes what they return. The time-zone list is derived at run time from the
 * java.time zone rules and turned into the POSIX TZ strings the router stores.
 */
package com.alvonia.cloud.utils

import android.content.Context
import app.cloud.ProtoItem
import app.cloud.LabeledValue
import app.cloud.SelectItem
import app.cloud.TimeZoneWrap
import com.alvonia.cloud.data.RadioItem
import com.alvonia.cloudapp.R
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import java.time.zone.ZoneOffsetTransitionRule
import java.util.Locale
import java.util.TimeZone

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
        /**
         * These are private, so code outside reaches 0 and 1 only through localMode, cloudMode and
         * DefaultMode, and the two numbers are defined in this one place.
         */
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
            /**
             * The property value and the function value() both give LOCAL, 0. Kotlin reads the
             * first, and Java can call the second statically.
             */
            val value: Int = LOCAL

            @JvmStatic fun value(): Int = LOCAL
            /**
             * These repeat DeviceMode's two ints, so code that holds DefaultMode gets the same 0
             * and 1.
             */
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

        /** The SIM slots a dual-SIM cellular modem uses (CellularConfig.simslot). */
        fun getDeviceInfo(context: Context): List<SelectItem> = listOf(
            SelectItem("1", context.getString(R.string.cellular_sim_slot, 1)),
            SelectItem("2", context.getString(R.string.cellular_sim_slot, 2))
        )

        /** The network modes of a cellular modem (CellularConfig.service) until its bands are known. */
        fun getFirmwareVersion(context: Context): List<SelectItem> = listOf(
            SelectItem("auto", context.getString(R.string.cellular_service_auto)),
            SelectItem("lte", "4G"),
            SelectItem("umts", "3G")
        )

        /** PDP types while the router's IPv6 is off: IPv4 alone. */
        val ipv6Off: List<SelectItem> = listOf(SelectItem("ipv4", "IPv4"))

        /** PDP types while the router's IPv6 is on. */
        val ipv6On: List<SelectItem> = listOf(SelectItem("ipv4", "IPv4"), SelectItem("ipv6", "IPv6"), SelectItem("ipv4v6", "IPv4/IPv6"))

        /** APN profiles (CellularConfig.isp): the modem's own, or the APN typed in ("manual"). */
        fun getAccountName(context: Context): List<SelectItem> = listOf(
            SelectItem("auto", context.getString(R.string.cellular_isp_auto)),
            SelectItem("manual", context.getString(R.string.cellular_isp_manual))
        )

        /**
         * The time zones the quick setup offers, each with its rules in the form the router keeps in
         * sys.timezone (QuickSetupViewModel.loadTimezone), a POSIX TZ string such as "JST-9" or
         * "CET-1CEST,M3.5.0,M10.5.0/3"; the setup sends the chosen zone's rules. The page tells its
         * entries apart by their rules, so the zones that keep the same rules are one entry, named
         * by all their zone IDs.
         */
        fun getTimeZoneList(context: Context): List<TimeZoneWrap> =
            TimeZone.getAvailableIDs().groupBy { posixRules(TimeZone.getTimeZone(it)) }
                .map { (rules, ids) -> TimeZoneWrap(rules, ids.joinToString(", ")) }

        /** The zone's standard time, and its summer time while it keeps one, as a POSIX TZ string. */
        private fun posixRules(zone: TimeZone): String {
            // The standard offset is taken at the current instant. A zone whose standard time
            // changed in the past therefore gets today's offset.
            val rules = zone.toZoneId().rules
            val standard = rules.getStandardOffset(Instant.now()).totalSeconds
            // The standard part is the short US-English name, or the <+hh> form when that name is
            // not plain letters, followed by the POSIX offset. For Tokyo the standard offset is
            // 32400 s and the name is JST, which gives JST-9.
            val plain = posixName(zone.getDisplayName(false, TimeZone.SHORT, Locale.US), standard) + posixOffset(standard)
            val changes = rules.transitionRules
            // Only a zone with exactly two yearly rules, one into summer time and one back, gets a
            // summer part. A zone with no rules, such as Tokyo, keeps the plain string.
            if (changes.size != 2) return plain
            // The start is found by its offset, not by its place in the list, so the two rules may
            // come in either order.
            val start = changes.first { it.offsetAfter.totalSeconds != standard }
            // The identity test picks the other of the two rule objects, even if both were equal
            // as values.
            val end = changes.first { it !== start }
            val summer = start.offsetAfter.totalSeconds
            // The summer offset is left out when it is the usual hour ahead.
            val summerName = posixName(zone.getDisplayName(true, TimeZone.SHORT, Locale.US), summer) +
                if (summer - standard == 3600) "" else posixOffset(summer)
            // For Berlin: plain is CET-1, the summer name is CEST with no offset because 7200 -
            // 3600 is exactly 3600, the start rule gives M3.5.0 and the end rule gives M10.5.0/3.
            return "$plain$summerName,${posixDate(start)},${posixDate(end)}"
        }

        /** A POSIX offset is the time to add to local time for UTC: UTC+05:30 is "-5:30". */
        private fun posixOffset(utcSeconds: Int): String {
            // The sign is the reverse of the usual UTC notation, and zero has no sign. UTC-05:00
            // (-18000) gives 5, and UTC itself gives 0.
            val seconds = Math.abs(utcSeconds)
            val sign = if (utcSeconds > 0) "-" else ""
            // Minutes and seconds are added only when they are not zero, each padded to two
            // digits. 19800 s gives -5:30, and 20700 s gives -5:45.
            return sign + (seconds / 3600) +
                (if (seconds % 3600 != 0) ":%02d".format(seconds % 3600 / 60) else "") +
                (if (seconds % 60 != 0) ":%02d".format(seconds % 60) else "")
        }

        /** A name of three letters or more as it is; any other, such as "GMT+03:00", as "<+03>". */
        private fun posixName(name: String, utcSeconds: Int): String {
            // A name shorter than three letters, or one holding a digit, sign or colon, gets the
            // angle-bracket form, which POSIX allows for names that are not letters alone.
            if (name.matches(Regex("[A-Za-z]{3,}"))) return name
            val seconds = Math.abs(utcSeconds)
            // Here the sign is the usual one, unlike posixOffset. Minutes appear only for offsets
            // that are not whole hours, with no colon: +05:30 gives <+0530>, -03:30 gives <-0330>,
            // and +03:00 gives <+03>.
            val minutes = if (seconds % 3600 != 0) "%02d".format(seconds % 3600 / 60) else ""
            return "<" + (if (utcSeconds < 0) "-" else "+") + "%02d".format(seconds / 3600) + minutes + ">"
        }

        /**
         * When a change happens: "Mm.w.d" (the w-th weekday d of month m, w 5 the last), "Jn" for a
         * fixed day of a 365-day year, and "/time" of local time where it is not 02:00.
         */
        private fun posixDate(change: ZoneOffsetTransitionRule): String {
            // A rule marked midnight at end of day has localTime 00:00 but means 24:00, so 86400
            // is added.
            var seconds = change.localTime.toSecondOfDay() + if (change.isMidnightEndOfDay) 86400 else 0
            // POSIX times are wall-clock times before the change. A UTC time gets the offset in
            // force before the change. A standard time gets the saving in force before it: 3600
            // when leaving summer time, 0 when entering it. WALL needs no change. Berlin's start
            // at 01:00 UTC plus 3600 becomes 7200, that is 02:00.
            seconds += when (change.timeDefinition) {
                ZoneOffsetTransitionRule.TimeDefinition.UTC -> change.offsetBefore.totalSeconds
                ZoneOffsetTransitionRule.TimeDefinition.STANDARD -> change.offsetBefore.totalSeconds - change.standardOffset.totalSeconds
                else -> 0
            }
            // In java.time, a positive indicator is the day from which the rule counts forward
            // (weekday on or after it), and a negative one counts back from the month's end.
            var day = change.dayOfMonthIndicator
            // With no weekday the rule is a fixed date, written as its day of the year in 2001.
            // 2001 is a 365-day year, as Jn counts. March 21 is 31 + 28 + 21, which gives J80.
            val date = if (change.dayOfWeek == null) {
                "J" + LocalDate.of(2001, change.month, day).dayOfYear
            } else {
                // java.time numbers the days Monday 1 to Sunday 7, while POSIX uses Sunday 0 to
                // Saturday 6. The % 7 maps Sunday to 0 and leaves the other days as they are.
                var weekday = change.dayOfWeek.value % 7
                // Week 5 means the last such weekday. Take a weekday on or after day maxLength -
                // 6, that is day 25 of a 31-day month or day 24 of a 30-day one. It always falls
                // in the month's final seven days, so it is the last one. February is excluded
                // because its maxLength of 29 does not hold in common years. A negative day is
                // read as last too.
                val week = if (day < 0 || (day + 6 == change.month.maxLength() && change.month != Month.FEBRUARY)) {
                    5
                } else {
                    // "Weekday on or after day n": from the week's first day, later by that many days.
                    val late = (day - 1) % 7
                    // Day moves back to the start of its seven-day block (1, 8, 15 or 22), so (day
                    // - 1) / 7 + 1 is the POSIX week. The weekday moves back by the same count,
                    // and the time moves forward by as many whole days, which keeps the same
                    // moment. The US start, Sunday on or after day 8, has late 0 and gives M3.2.0.
                    // Sunday on or after day 2 gives late 1, Saturday (6) in week 1, and 02:00 +
                    // 24 h, so M….1.6/26.
                    day -= late
                    weekday = (weekday - late + 7) % 7
                    seconds += late * 86400
                    (day - 1) / 7 + 1
                }
                "M${change.month.value}.$week.$weekday"
            }
            // 02:00 is the POSIX default and is left out. Other times go through posixOffset with
            // the sign reversed: 10800 prints as /3, 93600 prints as /26, and a time before the
            // day's midnight prints negative, such as /-1.
            return if (seconds == 7200) date else date + "/" + posixOffset(-seconds)
        }

        /** The authentication a SIM's APN uses (SIMConfig.auth). */
        fun getAuthTypes(): List<SelectItem> = listOf(
            SelectItem("none", "None"),
            SelectItem("pap", "PAP"),
            SelectItem("chap", "CHAP"),
            SelectItem("both", "PAP/CHAP")
        )

        /** The WAN protocols the quick setup offers while the device has no second WAN. */
        fun getWanProtocols(context: Context): List<ProtoItem> = listOf(
            ProtoItem("dhcp", "DHCP"),
            ProtoItem("static", "Static IP"),
            ProtoItem("pppoe", "PPPoE")
        )

        /** With a second WAN the tunnel protocols, which run over it, are offered too. */
        fun getDualWanProtocols(context: Context): List<ProtoItem> =
            getWanProtocols(context) + listOf(ProtoItem("l2tp", "L2TP"), ProtoItem("pptp", "PPTP"))

        /** How the second WAN under PPPoE gets its address. */
        fun getPppoeSecondWanProtocols(context: Context): List<ProtoItem> =
            listOf(ProtoItem("dhcp", "DHCP"), ProtoItem("static", "Static IP"))

        /** How the second WAN under L2TP or PPTP gets its address. */
        fun getTunnelSecondWanProtocols(context: Context): List<ProtoItem> =
            listOf(ProtoItem("dhcp", "DHCP"), ProtoItem("static", "Static IP"))

        /** Units of the cellular data amounts, as the data page splits them: m (MB) or g (GB). */
        val unitList: List<SelectItem> = listOf(SelectItem("m", "MB"), SelectItem("g", "GB"))
    }

    /** The network modes (CellularConfig.service) the APN page offers, by the modem's bands. */
    object Cellular {
        /** A modem with 5G SA bands: 5G besides the LTE and 3G modes. */
        fun nr5gOptions(context: Context): List<SelectItem> = listOf(
            SelectItem("auto", context.getString(R.string.cellular_service_auto)),
            SelectItem("nr5g", "5G"),
            SelectItem("lte", "4G"),
            SelectItem("umts", "3G")
        )

        /** A modem with LTE bands alone. */
        fun lteOptions(context: Context): List<SelectItem> = TimezoneProvider.getFirmwareVersion(context)
    }

    /**
     * Wireless modes (RadioItem.hwmode) a radio offers: 2.4 GHz (standard) or 5 GHz (the page's
     * mode 2), each with 802.11ax where the radio's hwmodes list it.
     */
    class HwModes {
        companion object {
            /**
             * Each call builds new SelectItem objects, so the index that the WifiOptions lists set
             * on them stays with that one returned list.
             */
            fun standardModes(): List<SelectItem> =
                listOf(SelectItem("11bgn", "802.11b/g/n"), SelectItem("11gn", "802.11g/n"), SelectItem("11n", "802.11n"))

            /**
             * axModes and mlrAxModes append their ax mode after the plain list, so it always comes
             * last.
             */
            fun axModes(): List<SelectItem> = standardModes() + SelectItem("11bgnax", "802.11b/g/n/ax")

            fun mlrModes(): List<SelectItem> = listOf(SelectItem("11anac", "802.11a/n/ac"), SelectItem("11ac", "802.11ac"))

            fun mlrAxModes(): List<SelectItem> = mlrModes() + SelectItem("11anacax", "802.11a/n/ac/ax")
        }
    }

    /**
     * Holds the base Wi-Fi options. The channel widths are built per call. The security list is a
     * val built once and shared by BandOption, WifiOptions and Encryption. The tip lookup is
     * passed on to BandOption.
     */
    class Wifi {
        companion object {
            /** The channel widths every band offers (RadioItem.htbw); wider ones depend on the mode. */
            fun getWifiBandwidthOptions(context: Context): List<SelectItem> = listOf(
                SelectItem("auto", context.getString(R.string.auto)),
                SelectItem("ht20", "20MHz"),
                SelectItem("ht40", "40MHz")
            )

            /** The tip under an encryption choice: WPA3 warns of older devices; others have none. */
            fun getWifiEncryptionTip(context: Context, encryption: String?): String? =
                BandOption.getEncryptionTips(context, encryption)

            /** Wi-Fi security (WirelessItem.encryption); "none" leaves the network open. */
            val encryptionList: List<SelectItem> = listOf(
                SelectItem("none", "None"),
                SelectItem("psk2", "WPA2-PSK"),
                SelectItem("psk-mixed", "WPA/WPA2-PSK"),
                SelectItem("sae", "WPA3-SAE"),
                SelectItem("sae-mixed", "WPA2/WPA3")
            )
        }
    }

    /** The quick setup's cellular choices and the WAN protocol a newly chosen work mode starts with. */
    object Config {
        /** The SIM slots a dual-SIM modem offers (CellularConfig.simslot). */
        fun readProductInfo(context: Context): List<SelectItem> = TimezoneProvider.getDeviceInfo(context)

        /** The APN profiles (CellularConfig.isp): the modem's own or "manual". */
        fun readBrandInfo(context: Context): List<SelectItem> = TimezoneProvider.getAccountName(context)

        /** DHCP, the WAN protocol a new work mode starts with. */
        fun getDefProto(): ProtoItem = ProtoItem("dhcp", "DHCP")
    }

    /** The Wi-Fi security choices of the quick setup's Wi-Fi step, per band. */
    object BandOption {
        /** The open choice (WirelessItem.encryption). */
        fun getEncryptionNone(): String = "none"

        /** The choices of the 2.4 and 5 GHz bands. */
        fun getEncryptionList(): List<SelectItem> = Wifi.encryptionList

        /** 6 GHz takes only OWE (open, first) or WPA3. */
        fun getEncryptionList6G(context: Context): List<SelectItem> =
            listOf(SelectItem("owe", "OWE"), SelectItem("sae", "WPA3-SAE"))

        /**
         * The choice a band starts with: WPA3 on 6 GHz, WPA2/WPA3 on a radio that offers 802.11ax,
         * WPA2 otherwise.
         */
        fun getSelectedEncryption(iface: String, radio: RadioItem?): String = when {
            // This compares interface names, so only the 6 GHz access point wlan20 matches here; a
            // band label such as 6G would not. wlan00 on a radio whose hwmodes mention ax gives
            // sae-mixed, and a null radio gives psk2.
            iface == com.alvonia.cloud.utils.WlanType.WLAN6G.iface -> "sae"
            radio?.hwmodes?.contains("ax") == true -> "sae-mixed"
            else -> "psk2"
        }

        /** The tip under a WPA3 choice; other choices have none. */
        fun getEncryptionTips(context: Context, encryption: String?): String? =
            if (encryption == "sae" || encryption == "sae-mixed") context.getString(R.string.wpa3_tips) else null
    }

    /**
     * The days of the week, Monday first, for the day pickers of Wi-Fi schedules and timed reboot.
     */
    object Week {
        /**
         * Both lists below read these labels by position, Monday first, so index 6 is always
         * Sunday. This holds even though the timed-reboot code for Sunday is 0.
         */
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
     * The days of the week, Monday first, by the codes client and profile schedules store in
     * weekdays ("Mon" ... "Sun").
     */
    object Weekday {
        /**
         * zip pairs the codes by position with getDays's Monday-first labels. Both lists have
         * seven entries, so none is dropped, and each label stays in the app's language.
         */
        fun getWeekdays(context: Context): List<SelectItem> =
            listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").zip(Week.getDays(context)) { code, day -> SelectItem(code, day.name) }
    }

    /**
     * The WAN connection types, by the proto value the device stores, with their labels.
     */
    object Protocols {
        /**
         * This is the same five-entry list, DHCP first, that the WAN page offers for its main WAN.
         */
        fun getProtoItems(context: Context): List<ProtoItem> = ProtoLists.wanList(context)
    }

    /**
     * The connection types the WAN page offers: for the main WAN, for the link under a PPPoE or
     * L2TP connection (second WAN), and for the main WAN of a dual-WAN device.
     */
    object ProtoLists {
        /**
         * Labels come from string resources in the context's language. Values are the proto
         * strings the device stores.
         */
        private fun item(context: Context, value: String, label: Int) = ProtoItem(value, context.getString(label))

        fun wanList(context: Context): List<ProtoItem> = listOf(
            item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static),
            item(context, "pppoe", R.string.proto_pppoe), item(context, "l2tp", R.string.proto_l2tp),
            item(context, "pptp", R.string.proto_pptp)
        )

        /**
         * The second WAN gets its address by DHCP or static alone.
         */
        fun pppoeWan2List(context: Context): List<ProtoItem> =
            listOf(item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static))

        /**
         * L2TP reuses the PPPoE list, built new on each call.
         */
        fun l2tpWan2List(context: Context): List<ProtoItem> = pppoeWan2List(context)

        /**
         * A dual-WAN main WAN leaves out L2TP and PPTP, so it has three entries.
         */
        fun dualWanList(context: Context): List<ProtoItem> = listOf(
            item(context, "dhcp", R.string.proto_dhcp), item(context, "static", R.string.proto_static),
            item(context, "pppoe", R.string.proto_pppoe)
        )
    }

    /** The option lists of the Wi-Fi band editor (WifiEditFragment). */
    object WifiOptions {
        /**
         * These are the three base widths: auto, 20 MHz and 40 MHz.
         */
        fun getBaseBandwidths(context: Context): List<SelectItem> = Wifi.getWifiBandwidthOptions(context)

        /**
         * This is the list built once in Wifi, so every caller gets the same object and the same
         * items.
         */
        fun getSecurityOptions(context: Context): List<SelectItem> = Wifi.encryptionList

        /** Modes carry their Wi-Fi generation as index (3 n, 4 ac, 5 ax): 80MHz needs more than 3. */
        fun getHwModes2g(): List<SelectItem> = HwModes.standardModes().onEach { it.index = 3 }

        /**
         * Only 11bgnax ends with ax and gets 5. The three plain modes get 3.
         */
        fun getHwModes2gAx(): List<SelectItem> = HwModes.axModes().onEach { it.index = if (it.value.endsWith("ax")) 5 else 3 }

        fun getHwModes5g(): List<SelectItem> = HwModes.mlrModes().onEach { it.index = 4 }

        /**
         * 11anacax gets 5, while 11anac and 11ac get 4.
         */
        fun getHwModes5gAx(): List<SelectItem> = HwModes.mlrAxModes().onEach { it.index = if (it.value.endsWith("ax")) 5 else 4 }
    }

    /** Wi-Fi security choices per band, and the tip under each. */
    object Encryption {
        /** Set on the device's own web page (enterprise); the app shows no key for it. */
        const val special = "wpa2"

        /**
         * This is the same shared Wifi.encryptionList. The special value wpa2 is not among its
         * choices.
         */
        fun defaultOptions(): List<SelectItem> = Wifi.encryptionList

        /** 6 GHz takes only OWE or WPA3. */
        fun wifi6Options(context: Context): List<SelectItem> = BandOption.getEncryptionList6G(context)

        /**
         * The tip is non-null only for sae and sae-mixed.
         */
        fun tips(context: Context, encryption: String?): String? = BandOption.getEncryptionTips(context, encryption)

        /** The security a new SSID of a band starts with (band by its WlanType code). */
        fun defaultEncryption(band: String, radio: RadioItem?): String = when {
            // Unlike BandOption, this compares band labels (6G, MLO), not interfaces, so an MLO
            // network also starts on WPA3. With neither label, the same ax test chooses between
            // sae-mixed and psk2.
            band == WlanType.WLAN6G.code || band == WlanType.WLANMLO.code -> "sae"
            radio?.hwmodes?.contains("ax") == true -> "sae-mixed"
            else -> "psk2"
        }
    }

    /**
     * The authentication an MLO network offers: WPA2/WPA3 or WPA3, and only WPA3 once its 6 GHz
     * link (wlan24; wlan04 and wlan14 are the 2.4 and 5 GHz links) joins.
     */
    object AuthMode {
        /**
         * These are the choices while no 6 GHz link has joined, with the mixed mode first.
         */
        fun getModes(): List<SelectItem> = listOf(SelectItem("sae-mixed", "WPA2/WPA3"), SelectItem("sae", "WPA3-SAE"))

        /**
         * Once wlan24 joins, WPA3-SAE is the only choice left.
         */
        fun getWlan24Modes(context: Context): List<SelectItem> = listOf(SelectItem("sae", "WPA3-SAE"))
    }

    /** Radio option lists of the advanced Wi-Fi page. */
    object Options {
        /** Transmit power, from full power down. */
        fun wpsState(context: Context): List<SelectItem> = listOf("100", "75", "50", "25").map { SelectItem(it, "$it%") }

        /** The 6 GHz preferred scanning channels (PSC): 5, 21, 37 ... 229. */
        fun pscChannels(): List<String> = (5..229 step 16).map { it.toString() }

        /** The IPv6 connection types, by the ip6type value the device stores. */
        fun getIpv6TypeItems(context: Context): List<LabeledValue> = listOf(
            LabeledValue("dhcpv6", context.getString(R.string.ipv6_type_dhcpv6)),
            LabeledValue("static", context.getString(R.string.ipv6_type_static)),
            LabeledValue("relay", context.getString(R.string.ipv6_type_relay)),
            LabeledValue("passthrough", context.getString(R.string.ipv6_type_passthrough))
        )
    }
}
