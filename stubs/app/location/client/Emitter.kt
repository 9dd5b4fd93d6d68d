// Stand-in for the AMap location SDK's location listener: receives one AMapLocation per started request.
package app.location.client

import com.amap.api.location.AMapLocation

fun interface Emitter {
    fun onLocationChanged(location: AMapLocation?)
}
