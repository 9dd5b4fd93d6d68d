// Stand-in for the Baidu map SDK's overlay option builders (marker, polygon, polyline, text, stroke, icon, POI): plain value holders.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapPoi

open class OverlayOptions

class BitmapDescriptor(val resourceId: Int)

object BitmapDescriptorFactory {
    /**
     * Records only the id; Baidu's fromResource loads the drawable into a bitmap.
     */
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(resourceId)
}

class Stroke(val width: Int, val color: Int)

class MarkerOptions : OverlayOptions() {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(p: LatLng): MarkerOptions = apply { position = p }
    fun icon(d: BitmapDescriptor): MarkerOptions = apply { icon = d }
}

class PolygonOptions : OverlayOptions() {
    var points: List<LatLng> = emptyList()
        private set
    var stroke: Stroke? = null
        private set
    var fillColor: Int = 0
        private set

    fun points(p: List<LatLng>): PolygonOptions = apply { points = p.toList() }
    fun stroke(s: Stroke): PolygonOptions = apply { stroke = s }
    fun fillColor(c: Int): PolygonOptions = apply { fillColor = c }
}

class PolylineOptions : OverlayOptions() {
    var width: Int = 0
        private set
    var color: Int = 0
        private set
    var points: List<LatLng> = emptyList()
        private set

    fun width(w: Int): PolylineOptions = apply { width = w }
    fun color(c: Int): PolylineOptions = apply { color = c }
    fun points(p: List<LatLng>): PolylineOptions = apply { points = p.toList() }
}

class TextOptions : OverlayOptions() {
    var text: String? = null
        private set
    var fontSize: Int = 0
        private set
    var fontColor: Int = 0
        private set
    var position: LatLng? = null
        private set

    fun text(t: String): TextOptions = apply { text = t }
    fun fontSize(s: Int): TextOptions = apply { fontSize = s }
    fun fontColor(c: Int): TextOptions = apply { fontColor = c }
    fun position(p: LatLng): TextOptions = apply { position = p }
}
