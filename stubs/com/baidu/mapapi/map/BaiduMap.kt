// Stand-in for the Baidu map SDK's BaiduMap: keeps overlays, location layer, map status, traffic flags and the click listener in memory.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class BaiduMap {
    interface OnMapClickListener {
        fun onMapClick(point: LatLng)
        fun onMapPoiClick(poi: MapPoi?)
    }

    private val overlayList = ArrayList<OverlayOptions>()
    private var locationEnabled = false
    private var locationData: MyLocationData? = null
    private var status: MapStatus? = null
    private var customTrafficColors = false
    private var trafficColors: List<Int> = emptyList()
    private var clickListener: OnMapClickListener? = null

    val overlays: List<OverlayOptions> get() = overlayList.toList()
    val isMyLocationEnabled: Boolean get() = locationEnabled
    val myLocationData: MyLocationData? get() = locationData
    val mapStatus: MapStatus? get() = status
    var isTrafficEnabled: Boolean = false
    val isCustomTrafficColorEnabled: Boolean get() = customTrafficColors
    val customTrafficColor: List<Int> get() = trafficColors

    /**
     * Returns nothing; Baidu's addOverlay returns the Overlay it creates.
     */
    fun addOverlay(options: OverlayOptions) {
        overlayList.add(options)
    }

    fun clear() {
        overlayList.clear()
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
    }

    fun setMyLocationData(data: MyLocationData?) {
        locationData = data
    }

    /**
     * Applies the status at once with no animation, so mapStatus already holds the new target and
     * zoom when the call returns.
     */
    fun animateMapStatus(update: MapStatusUpdate) {
        status = update.status
    }

    fun setCustomTrafficColorEnable(enable: Boolean) {
        customTrafficColors = enable
    }

    fun setCustomTrafficColor(smooth: Int, slow: Int, congested: Int, severe: Int) {
        trafficColors = listOf(smooth, slow, congested, severe)
    }

    fun setOnMapClickListener(listener: OnMapClickListener) {
        clickListener = listener
    }

    /** Delivers a tap at [point] to the click listener, as a touch on the map would. */
    fun performMapClick(point: LatLng) {
        clickListener?.onMapClick(point)
    }
}
