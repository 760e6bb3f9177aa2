package app.cloud

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Reads the name of the Wi-Fi network the phone is on. Android hands it out only with the
 * location permission, so the first request asks for that; onSsid gets the name ("" when none
 * can be read).
 */
class SsidReader(private val activity: AppCompatActivity, private val onSsid: (String) -> Unit) {

    // Registered on the registry directly, so it can be made after the activity has started.
    private val permissionLauncher = activity.activityResultRegistry.register(
        "request_ssid_permission",
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            readSsid()
        }
    }

    fun requestSsid() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            readSsid()
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun readSsid() {
        onSsid(AppUtils.getWifiSsid(activity) ?: "")
    }
}
