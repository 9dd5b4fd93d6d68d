// Stand-in for the AMap location SDK's location listener: receives one AMapLocation per started request.
package com.amap.api.location

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
