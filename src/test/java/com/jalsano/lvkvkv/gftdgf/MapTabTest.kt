package com.jalsano.lvkvkv.gftdgf

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.location.LocationHelper
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.MainActivity
import core.dialog.common.CityPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testing.AppTestSupport.app
import testing.AppTestSupport.screen
import java.time.Duration
import kotlin.math.PI
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class MapTabTest {

    /**
     * Order matters: the permission test compares the app's request with this list element by
     * element.
     */
    private val perms = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    private val lm get() = shadowOf(app.getSystemService(LocationManager::class.java))

    // the LocationHelper singleton outlives Robolectric's per-test application: rebind it
    @Before
    fun rebind() = LocationHelper.instance.run { deleteObservers(); setupLocation() }

    /**
     * With grant false the app has to ask for location at runtime; with gps false the GPS provider
     * is off. tab() expects an activity opened with type 1 to hold a MapFragment in
     * fl_main_container and fails otherwise.
     */
    private fun start(grant: Boolean = true, gps: Boolean = true): MainActivity {
        if (grant) shadowOf(app).grantPermissions(*perms)
        lm.setProviderEnabled(GPS_PROVIDER, gps)
        val intent = Intent(app, MainActivity::class.java).putExtra("type", 1)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The fix sits at 30.25, 120.16 with 15 m accuracy; full false drops the city and address
     * extras and keeps only adCode.
     */
    private fun setFix(full: Boolean = true) = lm.simulateLocation(Location(GPS_PROVIDER).apply {
        latitude = 30.25; longitude = 120.16; accuracy = 15f
        extras = Bundle().apply {
            if (full) { putString("city", "杭州市"); putString("address", "西湖区1号") }
            putString("adCode", "330106")
        }
    })

    private fun MainActivity.tab() = supportFragmentManager.findFragmentById(R.id.fl_main_container) as MapFragment
    private fun MainActivity.map() = tab().requireView().findViewById<MapView>(R.id.mp_baidu_map).map
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The one-second advance keeps consecutive taps apart in SystemClock time, and idling
     * afterwards runs what the click posted before the caller asserts.
     */
    private fun MainActivity.tap(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun measuresAreaAndLengthOfTwoTaps() {
        val a = start()
        val map = a.map()
        // 6378137 × π / 180 ≈ 111319.5 m, so 0.001° ≈ 111.3 m.
        val m = 6378137.0 * PI / 180 // metres per degree at the equator
        // A null tool taps the delete button instead, which clears the last result but keeps the
        // current mode; the two map taps then measure from (0, 0) to (lat, lng).
        fun check(tool: Int?, lat: Double, lng: Double, expect: Double, unit: String) {
            a.tap(tool ?: R.id.iv_map_measure_delete)
            map.performMapClick(LatLng(0.0, 0.0))
            map.performMapClick(LatLng(lat, lng))
            val shown = a.text(R.id.tv_map_measure_result)
            assertEquals(unit, a.text(R.id.tv_map_measure_unit))
            // Allows 0.5% plus one unit: the first area is 0.001·m × 0.002·m ≈ 111.3 × 222.6 ≈
            // 24784 m², so anything from about 24659 to 24909 passes.
            assertTrue("$shown vs $expect", abs(shown.toDouble() - expect) <= expect * 0.005 + 1)
            assertEquals("$shown$unit", (map.overlays.last() as TextOptions).text)
            // Still four after each delete and each tool change, so both clear the old overlays
            // rather than adding to them.
            assertEquals(4, map.overlays.size)
        }
        check(R.id.tv_map_cmj, 0.001, 0.002, 0.001 * m * 0.002 * m, "m²")
        // A 0.1° square is about 11132 m on a side, roughly 123.9 km², so the unit switches to
        // km².
        check(null, 0.1, 0.1, 0.01 * m * m / 1e6, "km²")
        check(R.id.tv_map_ccd, 0.0, 0.005, 0.005 * m, "m")
        check(null, 0.05, 0.0, 0.05 * m / 1000, "km")
        a.tap(R.id.iv_map_measure_close)
        map.performMapClick(LatLng(1.0, 1.0))
        assertTrue(map.overlays.isEmpty())
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_map_measure).visibility)
    }

    @Test
    fun refusedPermissionLeavesMeasuringOffUntilGranted() {
        val a = start(grant = false)
        // the system permission prompt answers through the activity, as on a device
        fun answer(result: Int) = shadowOf(a).run {
            assertEquals(perms.toList(), lastRequestedPermission.requestedPermissions.toList())
            receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result, result)))
        }
        a.tap(R.id.tv_map_cmj)
        // After a refusal the area tool stays off: map taps add no overlay and the panel stays
        // hidden.
        answer(PERMISSION_DENIED)
        a.map().performMapClick(LatLng(0.0, 0.0))
        assertTrue(a.map().overlays.isEmpty())
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_map_measure).visibility)
        // Tapping the tool again asks again; granting in the shadow first means any later
        // permission check agrees with the granted reply.
        a.tap(R.id.tv_map_cmj)
        shadowOf(app).grantPermissions(*perms)
        answer(PERMISSION_GRANTED)
        assertTrue(screen(a).contains("tv_map_measure_title: 测面积"))
    }

    @Test
    fun trafficToggles() {
        val a = start()
        val lk = a.findViewById<View>(R.id.tv_map_lk)
        a.tap(R.id.tv_map_lk)
        assertTrue(a.map().isTrafficEnabled && lk.isSelected)
        a.tap(R.id.tv_map_lk)
        assertFalse(a.map().isTrafficEnabled || lk.isSelected)
        a.tap(R.id.tv_map_lk)
        a.tap(R.id.tv_map_ccd) // measuring turns traffic off
        assertFalse(a.map().isTrafficEnabled || lk.isSelected)
    }

    @Test // a fix with only its adCode: no city or address known
    fun locateCentresMapOnFix() {
        val a = start()
        assertNull(a.map().myLocationData)
        setFix(full = false)
        a.tap(R.id.tv_map_dw)
        val d = a.map().myLocationData!!
        // The fix's coordinates and 15 m accuracy reach the map unchanged, and the camera centres
        // on them at zoom 18.
        assertEquals(listOf(30.25, 120.16, 15.0), listOf(d.latitude, d.longitude, d.accuracy.toDouble()))
        assertEquals(LatLng(30.25, 120.16) to 18f, a.map().mapStatus!!.run { target to zoom })
    }

    @Test
    fun gpsOffOpensCityPickerWhoseSettingsChoiceLocatesOnReturn() {
        // GPS is off, yet setFix still leaves a last known fix: the locate tap must not use it and
        // opens the city picker instead.
        val a = start(gps = false)
        setFix()
        a.tap(R.id.tv_map_dw)
        assertNull(a.map().myLocationData)
        val dialog = a.tab().childFragmentManager.fragments.single() as CityPickerDialog
        assertTrue(screen(a).contains("tv_open_location: 去开启定位"))
        dialog.requireView().findViewById<View>(R.id.tv_open_location).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.action)
        // GPS is switched on before the settings screen returns, so the locate that the result
        // triggers finds the provider on and takes the fix.
        lm.setProviderEnabled(GPS_PROVIDER, true)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(30.25, a.map().myLocationData!!.latitude, 0.0)
    }

    @Test
    fun removingTheTabDestroysItsMap() {
        val a = start()
        val mapView = a.tab().requireView().findViewById<MapView>(R.id.mp_baidu_map)
        a.supportFragmentManager.beginTransaction().remove(a.tab()).commitNow()
        assertTrue(mapView.destroyed)
    }
}
