// Stand-in for the AMap location SDK's AMapLocation: one location result; errorCode 0 means a fix.
package com.amap.api.location

/**
 * A plain holder, unlike the AMap class, which extends android.location.Location.
 */
class AMapLocation(
    var errorCode: Int = 0,
    var errorInfo: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var accuracy: Float = 0f,
    var address: String? = null,
    var adCode: String? = null,
    var city: String? = null,
)
