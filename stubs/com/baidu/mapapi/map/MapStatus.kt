// Stand-in for the Baidu map SDK's MapStatus, MapStatusUpdate and MapStatusUpdateFactory: the camera target and zoom as plain values.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapStatus(val target: LatLng?, val zoom: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f

        fun target(t: LatLng): Builder = apply { target = t }
        fun zoom(z: Float): Builder = apply { zoom = z }
        fun build(): MapStatus = MapStatus(target, zoom)
    }
}

class MapStatusUpdate(val status: MapStatus)

/**
 * Only newMapStatus; Baidu's factory also has newLatLng, zoomTo and more.
 */
object MapStatusUpdateFactory {
    fun newMapStatus(status: MapStatus): MapStatusUpdate = MapStatusUpdate(status)
}
