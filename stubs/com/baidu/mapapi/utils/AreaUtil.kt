// Stand-in for the Baidu map SDK's AreaUtil: geodesic polygon area in m² on a sphere of radius 6378137 m.
package com.baidu.mapapi.utils

import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.tan

object AreaUtil {
    internal const val EARTH_RADIUS = 6378137.0

    /**
     * Spherical excess of the polygon with great-circle edges: each edge contributes the signed
     * excess of the region between it and the equator, tan(E/2) = tan(dλ/2)(t1+t2)/(1+t1·t2) with
     * t = tan(φ/2); the sum's absolute value times R² is the area. Fewer than 3 points give 0.
     */
    fun calculateArea(points: List<LatLng>): Double {
        if (points.size < 3) return 0.0
        var excess = 0.0
        for (i in points.indices) {
            val a = points[i]
            val b = points[(i + 1) % points.size]
            var dLng = Math.toRadians(b.longitude - a.longitude)
            if (dLng > PI) dLng -= 2 * PI else if (dLng < -PI) dLng += 2 * PI
            val t1 = tan(Math.toRadians(a.latitude) / 2)
            val t2 = tan(Math.toRadians(b.latitude) / 2)
            excess += 2 * atan2(tan(dLng / 2) * (t1 + t2), 1 + t1 * t2)
        }
        return abs(excess) * EARTH_RADIUS * EARTH_RADIUS
    }
}
