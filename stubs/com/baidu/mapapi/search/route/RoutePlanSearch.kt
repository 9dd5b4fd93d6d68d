// Stand-in for the Baidu map SDK's route planning server: answers with the straight line between the two points and its great-circle length.
package com.baidu.mapapi.search.route

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil

/** [type]: 1 driving, 2 walking, 3 bus. [distance] in metres. */
class RouteLine(val type: Int, val points: List<LatLng>, val distance: Double)

object RoutePlanSearch {
    /**
     * Answers at once, where the SDK's route search delivers its result later to a listener.
     */
    fun plan(type: Int, from: LatLng, to: LatLng): RouteLine {
        require(type in 1..3) { "route type must be 1 (driving), 2 (walking) or 3 (bus), was $type" }
        return RouteLine(type, listOf(from, to), DistanceUtil.getDistance(from, to))
    }
}
