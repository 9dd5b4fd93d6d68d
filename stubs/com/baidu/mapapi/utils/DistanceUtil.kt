// Stand-in for the Baidu map SDK's DistanceUtil: great-circle (haversine) distance in metres on a sphere of radius 6378137 m.
package com.baidu.mapapi.utils

import com.baidu.mapapi.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtil {
    fun getDistance(p1: LatLng, p2: LatLng): Double {
        val lat1 = Math.toRadians(p1.latitude)
        val lat2 = Math.toRadians(p2.latitude)
        val sinDLat = sin((lat2 - lat1) / 2)
        val sinDLng = sin(Math.toRadians(p2.longitude - p1.longitude) / 2)
        val h = sinDLat * sinDLat + cos(lat1) * cos(lat2) * sinDLng * sinDLng
        return 2 * AreaUtil.EARTH_RADIUS * asin(min(1.0, sqrt(h)))
    }
}
