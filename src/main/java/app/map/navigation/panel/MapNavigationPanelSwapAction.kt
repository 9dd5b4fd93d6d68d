/*
 * A () -> Any callback built by the panel's swap button. It exchanges start and end together with
 * their labels, writes the new labels into the two text fields, hides the travel-mode row, marks
 * the panel compact, and re-plans with the last route type. It works only through the panel's
 * public getters, setters and findViewById, and holds nothing but the panel reference.
 * MapNavigationPanelResetAction reverses the row and compact changes.
 */
package app.map.navigation.panel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hbzs.navigation.panoramic.R

/**
 * Zero-argument callback that swaps the panel's start and end points, then re-plans.
 */
class MapNavigationPanelSwapAction(private val panel: MapNavigationPanel) : () -> Any {
    fun swapRoute() {
        // Latitude, longitude and text are each swapped, so coordinates and labels stay paired.
        var tempLat: Double = panel.getStartLat()
        // Each value is saved to a temporary before its setter runs. For example, start (30.0,
        // 120.0) and end (31.0, 121.0) become start (31.0, 121.0) and end (30.0, 120.0).
        panel.setStartLat(panel.getEndLat())
        panel.setEndLat(tempLat)

        var tempLng: Double = panel.getStartLng()
        panel.setStartLng(panel.getEndLng())
        panel.setEndLng(tempLng)

        var tempText: String = panel.getStartText()
        panel.setStartText(panel.getEndText())
        panel.setEndText(tempText)

        // 更新 UI
        if (panel.getEndLat() == panel.getMyLat() && panel.getEndLng() == panel.getMyLng()) {
            (panel.findViewById(R.id.et_map_navigation_end) as TextView).setText("我的位置")
        } else {
            (panel.findViewById(R.id.et_map_navigation_end) as TextView).setText(panel.getEndText())
        }
        // Exact double equality with the stored own position decides when "我的位置" is shown.
        if (panel.getStartLat() == panel.getMyLat() && panel.getStartLng() == panel.getMyLng()) {
            (panel.findViewById(R.id.et_map_navigation_start) as TextView).setText("我的位置")
        } else {
            (panel.findViewById(R.id.et_map_navigation_start) as TextView).setText(panel.getStartText())
        }

        (panel.findViewById(R.id.ll_map_3tab) as LinearLayout).setVisibility(View.GONE)
        // Compact mode follows hiding the tab row.
        panel.setCompact(true)

        // 重新规划
        when (panel.getRouteType()) {
            // Types 1, 2, 3 plan driving, walking, bus; other values skip re-planning.
            1 -> panel.planDriving()
            2 -> panel.planWalking()
            3 -> panel.planBus()
        }
    }

    /**
     * Returning Unit satisfies the () -> Any signature the panel invokes on click.
     */
    override fun invoke(): Any {
        swapRoute()
        return Unit
    }
}
