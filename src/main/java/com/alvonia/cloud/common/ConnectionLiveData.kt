/*
 * Publishes whether a network connection is up, reading the state from ConnectivityManager. When
 * it gains an observer, onActive posts the current state at once and registers
 * LiveNetworkCallback; onInactive unregisters it again. The callback re-checks state when a
 * network becomes available, checks once more a second later, and posts false when a network is
 * lost. updateConnection decides which network to check from transportType: Wi-Fi when cellular is
 * not listed, mobile when Wi-Fi is not listed, otherwise the active network. All values are sent
 * with postValue, so they can come from callback and timer threads.
 */
package com.alvonia.cloud.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.LiveData
import app.cloud.Logger2
import java.util.Timer
import java.util.TimerTask

class ConnectionLiveData(
    private val context: Context,
    private val transportType: List<Int> = listOf(NetworkCapabilities.TRANSPORT_WIFI)
): LiveData<Boolean>() {

    private val intentFilter: IntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    private val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * A single callback instance serves both registration and unregistration, so the object
     * unregistered is always the one that was registered.
     */
    private val networkCallback = LiveNetworkCallback(this)

    /**
     * Must pair with onActive: registering the same callback twice, or unregistering one that is not
     * registered, throws IllegalArgumentException.
     */
    override fun onInactive() {
        super.onInactive()
        //注销网络状态监听
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onActive() {
        super.onActive()
        // Posting before registering gives a new observer a value right away, without waiting for
        // the first callback.
        updateConnection()
        // On API 24 and above the callback follows the system default network, and transportType
        // is not used for registration. updateConnection still uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            // A request that lists more than one transport is satisfied by a network with any one
            // of them.
            for (transportType in transportType) {
                builder.addTransportType(transportType)
            }
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val request = builder.build()
            //注册网络状态监听
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    fun isWifiNotRequested(): Boolean {
        return ! transportType.contains(NetworkCapabilities.TRANSPORT_WIFI)
    }


    /**
     * With the default listOf(TRANSPORT_WIFI) this is true, so the Wi-Fi-only paths are taken.
     */
    private fun isCellularNotRequested(): Boolean {
        return ! transportType.contains(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    class LiveNetworkCallback(private val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            // isWifiEnabled only reports that the radio is on, so the real connection state is
            // read from getNetworkInfo below.
            val wifiConnected = liveData.wifiManager.isWifiEnabled
            if (liveData.isCellularNotRequested()) {
                if (wifiConnected) {
                    val wifiNetwork: NetworkInfo? = liveData.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    // This value is read right when the network appears, and the state may still
                    // be settling. The timer re-reads it later.
                    liveData.postValue(wifiNetwork?.isConnectedOrConnecting == true)
                    // Check the Wi-Fi state again a second later
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            val info: NetworkInfo? = liveData.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                            liveData.postValue(
                                info?.isConnectedOrConnecting == true
                            )
                        }
                    }, 1000)
                } else {
                    // If the radio is off, Wi-Fi cannot be the network that appeared, so the
                    // result is disconnected.
                    liveData.postValue(false)
                }
                return
            }
            // Any list that includes cellular comes here, and the branch choice is left to
            // updateConnection.
            liveData.updateConnection()
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    liveData.updateConnection()
                }
            }, 1000)
        }

        override fun onLost(network: Network) {
            Logger2.log("onLost $network")
            // False is posted even if another network stays usable. The next onAvailable or
            // updateConnection corrects it.
            liveData.postValue(false)
        }
    }

    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.log("onReceive ${intent.action}")
            updateConnection()
        }
    }

    /**
     * Example: listOf(TRANSPORT_CELLULAR) skips the first branch and reads TYPE_MOBILE. Both Wi-Fi
     * and cellular fall to activeNetworkInfo. An empty list takes the Wi-Fi branch. A missing
     * NetworkInfo counts as false.
     */
    fun updateConnection() {
        if (isCellularNotRequested()) {
            val wifiNetwork: NetworkInfo? = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            postValue(wifiNetwork?.isConnectedOrConnecting == true)
            Logger2.log("updateConnection wifi isConnected=${wifiNetwork?.isConnectedOrConnecting == true}")
        } else if (isWifiNotRequested()) {
            val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            postValue(networkInfo?.isConnectedOrConnecting == true)
            Logger2.log("updateConnection cellular isConnected=${networkInfo?.isConnectedOrConnecting == true}")
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            postValue(networkInfo?.isConnectedOrConnecting == true)
            Logger2.log("updateConnection network isConnected=${networkInfo?.isConnectedOrConnecting == true}")
        }
    }
}
