/*
 * Holds one process-wide LiveData with the current network type as a NetType constant. getInstance
 * creates the single instance under a lock, reading the type once and registering a callback. The
 * callback re-reads the type whenever any network becomes available, is lost or changes
 * capabilities. update posts only a differing value, so observers hear changes rather than every
 * callback.
 */
package com.welnorel.netstatus

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnorel.netstatus.annotation.NetType

/**
 * Live network type (a NetType name), updated from ConnectivityManager callbacks.
 */
class DLNetManager private constructor(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Seeded synchronously, so an observer added right after construction gets the type at once.
     */
    private val netType = MutableLiveData<String>(currentType())

    val netTypeLiveData: LiveData<String> get() = netType

    init {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()
            override fun onLost(network: Network) = update()
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = update()
        }
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    }

    private fun update() {
        val type = currentType()
        // postValue, because the callbacks do not arrive on the main thread.
        if (type != netType.value) netType.postValue(type)
    }

    private fun currentType(): String {
        // The type comes from the active default network, not from the network the callback
        // reported.
        val info = connectivityManager.activeNetworkInfo
        if (info == null || !info.isConnected) return NetType.NONE
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetType.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetType.NET
            else -> NetType.NET_UNKNOWN
        }
    }

    companion object {
        @Volatile
        private var instance: DLNetManager? = null

        @JvmStatic
        fun getInstance(context: Context): DLNetManager =
            instance ?: synchronized(this) { instance ?: DLNetManager(context).also { instance = it } }
    }
}
