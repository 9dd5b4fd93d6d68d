// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding one BaiduMap and whether it was destroyed; nothing is rendered.
package com.baidu.mapapi.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val map: BaiduMap = BaiduMap()

    var zoomControlsShown: Boolean = true
        private set

    fun showZoomControls(show: Boolean) {
        zoomControlsShown = show
    }

    /**
     * Empty, whereas Baidu's onResume and onPause resume and pause map rendering.
     */
    fun onResume() {}

    fun onPause() {}

    var destroyed: Boolean = false
        private set

    fun onDestroy() {
        destroyed = true
    }
}
