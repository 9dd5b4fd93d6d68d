// Stand-in for the AMap location SDK's location client: takes its fix from the Android host's LocationManager and Geocoder.
package com.amap.api.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.io.IOException

class AMapLocationClient(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val geocoder = Geocoder(appContext)
    private var listener: AMapLocationListener? = null
    private var option: AMapLocationClientOption? = null
    private var destroyed = false

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    /**
     * The option is stored but never read, so mode and interval change nothing; the AMap client
     * locates by them, asynchronously and by default repeatedly.
     */
    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    /** Delivers one result synchronously: the host's last known fix, or an error when there is none. */
    fun startLocation() {
        if (destroyed) return
        val target = listener ?: return
        val fix = lastKnownFix()
        target.onLocationChanged(if (fix == null) noFix() else toAMapLocation(fix))
    }

    fun stopLocation() {
        // Each start delivers at most once, so there is nothing running to stop.
    }

    fun onDestroy() {
        destroyed = true
        listener = null
    }

    private fun lastKnownFix(): Location? {
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
    }

    private fun toAMapLocation(fix: Location): AMapLocation {
        val extras = fix.extras
        var city = extras?.getString("city")
        var address = extras?.getString("address")
        val geocoded = geocode(fix)
        if (geocoded != null) {
            city = geocoded.locality ?: city
            address = (if (geocoded.maxAddressLineIndex >= 0) geocoded.getAddressLine(0) else null) ?: address
        }
        return AMapLocation(
            errorCode = 0,
            latitude = fix.latitude,
            longitude = fix.longitude,
            accuracy = fix.accuracy,
            // the app reads city and address of every fix: text, empty where the host knows none
            address = address ?: "",
            adCode = extras?.getString("adCode"),
            city = city ?: "",
        )
    }

    @Suppress("DEPRECATION")
    private fun geocode(fix: Location): android.location.Address? {
        if (!Geocoder.isPresent()) return null
        return try {
            geocoder.getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun noFix() = AMapLocation(
        errorCode = ERROR_NO_FIX,
        errorInfo = "no location fix: the host LocationManager has no last known GPS or network location",
    )

    companion object {
        const val ERROR_NO_FIX = 1
    }
}
