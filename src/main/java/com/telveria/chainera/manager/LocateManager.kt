/*
 * Picks the most accurate last-known fix among the enabled location providers and saves its
 * latitude and longitude as strings through SPUtil; no new fix is requested.
 */
package com.telveria.chainera.manager

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager

import com.telveria.chainera.util.SPUtil

/**
 * 经纬度获取
 */
class LocateManager {
    val context:Activity
    constructor(context: Activity)  {
        this.context=context
    }
    fun getLocation(){
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //获取所有可用的位置提供器
        val providers = locationManager.getProviders(true)
        var location: Location? = null
        for (provider in providers) {
            //获取位置
            val l = locationManager.getLastKnownLocation(provider)
            // Providers with no cached fix are skipped.
            if (l == null) {
                continue
            }
            // A smaller accuracy value means a tighter radius in metres, so a 20 m fix replaces a
            // 50 m one.
            if (location == null || l.accuracy < location.accuracy) {
                // Found best last known location: use it
                location = l
            }
        }

        var latitude = location?.latitude //获取纬度
        var longitude = location?.longitude //获取经度

        // If no provider had a fix, both values are null and are saved as the text "null".
        SPUtil.getInstance().set("latitude", latitude.toString())
        SPUtil.getInstance().set("longitude", longitude.toString())
    }
}
