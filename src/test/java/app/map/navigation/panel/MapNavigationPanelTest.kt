/*
 * Exercises MapNavigationPanel through its views. Setters place the start, the end and the user's
 * own position; clicks on the walk, swap and reset views act as a user would; the asserts read the
 * distance text, the field labels, the route type and the three-tab row. Swapping puts the panel
 * into compact form with the row hidden, and reset brings it back.
 */
package app.map.navigation.panel

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.hbzs.navigation.panoramic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class MapNavigationPanelTest {

    /**
     * The app context is wrapped in AppTheme before the panel is built from it.
     */
    private val panel = MapNavigationPanel(ContextThemeWrapper(AppTestSupport.app, R.style.AppTheme))

    private fun text(id: Int) = panel.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = panel.findViewById<View>(id).performClick()
    private fun row() = panel.findViewById<View>(R.id.ll_map_3tab).visibility

    /**
     * Sets all six start and end values; the texts are what the swap asserts read back from the
     * fields.
     */
    private fun set(sLat: Double, sLng: Double, sText: String, eLat: Double, eLng: Double, eText: String) {
        panel.setStartLat(sLat); panel.setStartLng(sLng); panel.setStartText(sText)
        panel.setEndLat(eLat); panel.setEndLng(eLng); panel.setEndText(eText)
    }

    @Test
    fun swapFromMyPositionRelabelsAndReplansThenResetRestores() {
        // This start matches the own position and has empty text; after the swap the end field
        // reads 我的位置.
        panel.setMyLocation(30.5, 114.3)
        set(30.5, 114.3, "", 30.5005, 114.301, "江汉路")
        // Walking sets route type 2, which is kept across the swap below.
        click(R.id.tv_map_walk)
        // 110.9 m shows as 110米: metres are cut to a whole number, not rounded.
        assertEquals("110米", text(R.id.tv_map_navigation_distance)) // own haversine, R = 6378137: 110.9 m
        // Only the end moves; the start stays at the own position.
        panel.setEndLat(30.52); panel.setEndLng(114.31); panel.setEndText("光谷广场")
        click(R.id.iv_map_navigation_swap)
        assertEquals("光谷广场", text(R.id.et_map_navigation_start))
        assertEquals("我的位置", text(R.id.et_map_navigation_end))
        // After the swap the end latitude is the old start's 30.5 and the start longitude is the
        // old end's 114.31.
        assertEquals(30.5, panel.getEndLat(), 0.0)
        assertEquals(114.31, panel.getStartLng(), 0.0)
        assertEquals(2, panel.getRouteType())
        // A kilometre or more shows in km with one decimal: 2424.2 m reads 2.4公里.
        assertEquals("2.4公里", text(R.id.tv_map_navigation_distance)) // own haversine: 2424.2 m
        assertEquals(View.GONE, row())
        assertTrue(panel.isCompact())
        click(R.id.iv_map_navigation_reset)
        // Reset empties the distance, shows the row again and leaves compact mode.
        assertEquals("", text(R.id.tv_map_navigation_distance))
        assertEquals(View.VISIBLE, row())
        assertFalse(panel.isCompact())
    }

    @Test
    fun swapWithoutRouteTypeDoesNotPlan() {
        panel.setMyLocation(30.5, 114.3)
        set(31.0, 121.0, "外滩", 39.9, 116.4, "天安门")
        // Route type is still 0, so the swap exchanges the texts and goes compact but computes no
        // distance.
        click(R.id.iv_map_navigation_swap)
        assertEquals("天安门", text(R.id.et_map_navigation_start))
        assertEquals("外滩", text(R.id.et_map_navigation_end))
        assertEquals(0, panel.getRouteType())
        assertEquals("", text(R.id.tv_map_navigation_distance))
        assertEquals(View.GONE, row())
        assertTrue(panel.isCompact())
    }
}
