/*
 * Collects helpers that format byte sizes, numbers, times, MAC addresses and phone numbers, plus
 * thin wrappers over Android services for the clipboard, connectivity, the Wi-Fi SSID and package
 * info. The only shared state is the package name, version code and version name, which
 * loadPackageInfo fills and getPackageName triggers lazily on its first call. Size formatting
 * comes in two families: formatBinarySize steps by 1024, while formatDecimalSize and
 * formatBytesWithPrecision step by 1000. The date helpers build a fresh SimpleDateFormat on each
 * call and turn non-positive timestamps into "0", or into null for the zone name. Selection and
 * display text goes through toDisplayString, which picks a field by item type.
 */
package app.cloud

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.InputType
import android.util.Base64
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.alvonia.cloud.ui.view.SelectionView
import com.alvonia.cloudapp.R
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object AppUtils {
    /**
     * These are process-wide because AppUtils is an object. They stay null or zero until
     * loadPackageInfo runs, and only packageName is set if the package lookup fails.
     */
    var packageName: String? = null
    var versionCode: Long = 0
    var versionName: String? = null

    fun formatBinarySize(
        bytes: Long,
        unit: String? = "B",
        precision: Int = 2 // 默认 2 位小数
    ): String {
        val absoluteBytes = bytes

        // Magnitudes under 1024 print as whole numbers with no prefix, so 512 with the default
        // unit gives "512 B".
        if (absoluteBytes in -1023..1023) {
            return "$bytes" + (if (!unit.isNullOrEmpty()) " $unit" else "")
        }

        val units = arrayOf("K", "M", "G", "T", "P", "E")
        var value = absoluteBytes.toDouble()
        var unitIndex = -1

        // Each pass divides by 1024 and moves up one prefix, stopping at E. For 1536, one pass
        // gives 1.5 at index 0, which prints as "1.50 KB" with the unit joined directly to the
        // prefix.
        while (abs(value) >= 1024 && unitIndex < units.lastIndex) {
            value /= 1024
            unitIndex++
        }

        val precisionFormat = "%." + precision + "f"

        // String.format uses the default locale, so the decimal separator may be a comma. A null
        // or empty unit leaves only the prefix, as in "1.50 K".
        val formatted = String.format(
            "$precisionFormat %s${(unit ?: "").let { if (it.isNullOrEmpty()) "" else it }}",
            value,
            units[unitIndex]
        )

        return formatted
    }

    fun formatDecimalSize(bytes: Long): String {
        val unit = 1000
        // Values strictly between -1000 and 1000 are returned unchanged with " B" appended.
        if (bytes > -unit && bytes < unit) return "$bytes B"

        val ci = java.text.StringCharacterIterator("KMGTPE")
        var value = bytes
        // The iterator starts at K. Each division by 1000 advances one prefix while the magnitude
        // is still at least 999950, so 1,500,000 divides once to 1500 and prints "1.50 MB".
        while (value <= -999950 || value >= 999950) {
            value /= 1000
            ci.next()
        }
        return String.format("%.2f %cB", value / 1000.0, ci.current())
    }

    /**
     * Returns true once the privacy_version integer read through IntentExtras is at least 100.
     */
    fun isPrivacyAccepted(context: Context) =
        IntentExtras.getInt(context, "privacy_version") >= 100

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as disconnected, and a network that is still connecting
        // counts as connected.
        return cm.activeNetworkInfo?.isConnectedOrConnecting == true
    }

    fun togglePasswordVisibility(
        isVisible: Boolean,
        inputPwd: AppCompatEditText,
        btnPwd: AppCompatImageView
    ) {
        // When visible, the field shows plain text with icon p1; when hidden, it applies the
        // password variation with icon o1.
        if (isVisible) {
            inputPwd.inputType = InputType.TYPE_CLASS_TEXT
            btnPwd.setImageResource(R.mipmap.p1)
        } else {
            inputPwd.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            btnPwd.setImageResource(R.mipmap.o1)
        }
        // Changing inputType can move the caret, so the caret is put back at the end of any
        // existing text.
        val s = inputPwd.text.toString()
        if (s.isNotEmpty()) inputPwd.setSelection(s.length)
    }

    fun loadPackageInfo(context: Context) {
        packageName = context.packageName
        val pm = context.packageManager
        try {
            // API 33 and up use the PackageInfoFlags overload; older levels pass a plain int flag.
            val pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
            }
            // longVersionCode exists from API 28; below that, the int versionCode is widened to
            // Long.
            versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
                else pi.versionCode.toLong()
            versionName = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * Compares dotted versions segment by segment over the required segments only. A missing or
     * non-numeric segment counts as 0, and a null current version is treated as 0.0.0.
     */
    fun isVersionAtLeast(requiredVersion: String, current: String?): Boolean {
        val r = requiredVersion.split(".")
        val c = (current?.split(".") ?: listOf("0", "0", "0"))
        r.forEachIndexed { i, req ->
            val cur = if (i < c.size) c[i].toIntOrNull() ?: 0 else 0
            val need = req.toIntOrNull() ?: 0
            // The first differing segment decides. "1.10" against required "1.2.0" returns true at
            // 10 > 2, "1.2" against "1.2.1" returns false at 0 < 1, and all-equal segments return
            // true.
            if (cur < need) return false
            if (cur > need) return true
        }
        return true
    }

    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
    }

    fun formatMacAddress(mac: String): String {
        return if (mac.contains(":")) {
            mac
        } else {
            // Bare hex is split into pairs, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF"; an odd
            // length leaves a one-character last group.
            mac.chunked(2).joinToString(":")
        }
    }

    fun decodeBase64(base64: String): String {
        // Base64.decode throws IllegalArgumentException on malformed input, and the decoded bytes
        // are read as UTF-8.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return String(bytes, StandardCharsets.UTF_8)
    }

    fun encodeBase64(bytes: ByteArray): String {
        // Base64.DEFAULT wraps the output into lines and ends it with a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    fun formatFloat(value: Float, always3Decimals: Boolean): String {
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.decimalSeparator = '.' // 强制设置小数点为点号
        val df = DecimalFormat("#.###")
        df.decimalFormatSymbols = symbols
        val df3 = DecimalFormat("0.000")
        df3.decimalFormatSymbols = symbols
        return if (always3Decimals) {
            df3.format(value)
        } else {
            // Whole values go through "#.###", which drops the fraction, so 2f gives "2".
            // Fractional values, or any value when always3Decimals is set, pad to three places, so
            // 2.5f gives "2.500".
            if (value.toInt().toFloat() == value) {
                df.format(value)
            } else {
                df3.format(value)
            }
        }
    }

    fun trimFloat(value: Float): String {
        // 3.0f gives "3", while 2.5f keeps Float.toString and gives "2.5".
        return if (value % 1 == 0.0.toFloat()) value.toInt().toString()
        else value.toString().removeSuffix(".0")
    }

    /**
     * The timestamp is epoch milliseconds passed as a Number to DateFormat.format. It is rendered
     * in the default time zone, and zero or negative input gives "0".
     */
    fun formatDateTime(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return if (timestamp > 0) sdf.format(timestamp) else "0"
    }

    fun formatUtcTime(timestamp: Long, pattern: String): String {
        val sdf = SimpleDateFormat(pattern).apply {
            // Etc/GMT has zero offset, so the pattern is rendered in UTC.
            timeZone = TimeZone.getTimeZone("Etc/GMT")
        }
        return if (timestamp > 0) sdf.format(timestamp) else "0"
    }

    fun formatLocalTime(timestamp: Long, pattern: String): String {
        val sdf = SimpleDateFormat(pattern)
        return if (timestamp > 0) sdf.format(timestamp) else "0"
    }

    fun getWifiSsid(context: Context): String? {
        // Within this range, only API 27 is handled, by reading the quoted SSID from the active
        // network's extraInfo. API 28 passes the outer test but not the inner one, so it returns
        // null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= 28) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val extraInfo = activeNetworkInfo.extraInfo
                    if (extraInfo != null) {
                        return extraInfo.replace("\"", "")
                    }
                }
            }
        } else {
            // API 26 and below, or 29 and up, ask WifiManager first and strip the quotes the
            // platform puts around SSIDs.
            val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wm.connectionInfo
            if (wifiInfo != null) {
                return wifiInfo.ssid?.replace("\"", "")
            } else {
                // This runs only when connectionInfo is null; it reads the SSID from the active
                // network's transport info when that is a WifiInfo.
                val cm = context.getSystemService(ConnectivityManager::class.java)
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                val ti = capabilities?.transportInfo
                if (ti is WifiInfo) {
                    return ti.ssid?.replace("\"", "")
                }
            }
        }
        return null
    }

    /**
     * Uses the default time zone and locale; zero or negative input gives "0".
     */
    fun formatHourMinute(timestamp: Long): String =
        if (timestamp > 0) SimpleDateFormat("HH:mm").format(timestamp) else "0"

    fun maskPhone(phone: String?): String? {
        return maskPhoneNumber(phone)
    }

    /**
     * "abc-def" gives "abc" and "-x" gives "". Null, empty or hyphen-free input comes back as is.
     */
    fun trimAfterHyphen(input: String?): String? {
        if (input != null && input.length > 0) {
            val index = input.indexOf("-")
            return if (index != -1) input.substring(0, index) else input
        } else {
            return input
        }
    }

    fun keepFirstTwoColonParts(input: String?): String? {
        val parts = input?.split(":")
        // "a:b:c" gives "a:b"; null input or input with no colon is returned unchanged.
        if (parts != null && parts.size >= 2) {
            return "${parts[0]}:${parts[1]}"
        } else {
            return input
        }
    }

    fun toDisplayString(item: Any): String {
        // SelectItem, TimeZoneWrap and ProtoItem give their value field. LabeledValue gives its
        // value rather than the name its toString returns, and anything else falls back to
        // toString.
        return when (item) {
            is SelectItem -> item.value
            is TimeZoneWrap -> item.value
            is ProtoItem -> item.value
            is LabeledValue -> item.value.toString()
            else -> item.toString()
        }
    }

    /**
     * Packs the octets into one number eight bits at a time, adds offset and unpacks six bytes, so
     * "00:00:00:00:00:FF" plus 1 gives "00:00:00:00:01:00". Unparsable octets count as 0, carries
     * past 48 bits are lost, and all zeros minus 1 gives all FF.
     */
    fun offsetMacAddress(macAddress: String, offset: Int): String {
        // 先标准化为冒号分隔格式
        val bytes = formatMacAddress(macAddress).split(":").map { it.toIntOrNull(16) ?: 0 }
            .map { it.toLong() }
        // 合并为48位整数
        var macInt = 0L
        for (b in bytes) macInt = (macInt shl 8) or b
        macInt += offset
        // 拆分回6字节
        val newBytes = LongArray(6) { i ->
            (macInt shr (8 * (5 - i))) and 0xFF
        }
        // 格式化
        return newBytes.joinToString(":") { it.toString(16).padStart(2, '0') }.uppercase()
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, so 90061 gives [1, 1, 1, 1]. Negative
     * input yields negative parts because Kotlin's remainder takes the dividend's sign.
     */
    fun splitDurationDHMS(duration: Long): Array<Long?> {
        val day = duration / (3600 * 24);
        val h = duration % (3600 * 24) / 3600;
        val m = duration % 3600 / 60;
        val s = duration % 60;
        return arrayOf(day, h, m, s)
    }

    /**
     * Loads package info on the first call; later calls return the cached name.
     */
    fun getPackageName(context: Context): String? {
        if (packageName == null) {
            loadPackageInfo(context)
        }
        return packageName
    }

    /**
     * Does the same split as splitDurationDHMS but drops leftover seconds, so 90061 gives [1, 1,
     * 1].
     */
    fun splitDurationDHM(duration: Long): Array<Long?> {
        val day = duration / (3600 * 24);
        val h = duration % (3600 * 24) / 3600;
        val m = duration % 3600 / 60;
        return arrayOf(day, h, m)
    }

    /**
     * A null selection gives null; otherwise the item is rendered through toDisplayString.
     */
    fun getSelectionText(view: SelectionView): String? {
        val item = view.getSelection()
        return item?.let { toDisplayString(it) }
    }

    /**
     * Pattern "z" gives the default zone's short name at that instant, so daylight time can change
     * the result. Non-positive input gives null rather than "0".
     */
    fun getTimeZoneName(timestamp: Long): String? {
        val sdf = SimpleDateFormat("z", Locale.getDefault())
        return if (timestamp > 0) sdf.format(timestamp) else null
    }

    /**
     * "13812345678" becomes "138****78": characters 3 to 8 collapse into four asterisks, so the
     * result is 9 characters long.
     */
    fun maskPhoneNumber(phone: String?): String? {
        // 仅处理长度为11位的号码
        if (phone == null || phone.length != 11) {
            // Null input, or input of any length other than 11, is returned untouched.
            return phone
        }
        // 保留前3位和后2位，中间替换为****
        return phone.substring(0, 3) + "****" + phone.substring(9)
    }

    /**
     * 格式化字节，返回精度小数和单位（如5.3 Kb）
     */
    fun formatBytesWithPrecision(bytes: Long, precision: Int = 1): String {
        // Uses the same 1000-step loop as formatDecimalSize, but with no small-value shortcut and
        // a lowercase b. With precision 1, 500 gives "0.5 Kb" and 2,500,000 gives "2.5 Mb".
        val ci = java.text.StringCharacterIterator("KMGTPE")
        var value = bytes
        while (value <= -999950 || value >= 999950) {
            value /= 1000
            ci.next()
        }
        val format = "%." + precision + "f %cb"
        return String.format(format, value / 1000.0, ci.current())
    }
}
