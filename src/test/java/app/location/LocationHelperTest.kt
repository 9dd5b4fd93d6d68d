/*
 * Drives LocationHelper with Robolectric's planted last-known GPS location and checks what its
 * observers receive. A test observer flattens locationInfo into one line per publish; locate
 * plants a location or none, calls start and returns the lines that start published. A location
 * without an adCode, or no location at all, publishes state 0 with the previous position.
 */
package app.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTestSupport.app

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {

    private val seen = ArrayList<String>()

    @Before
    fun observe() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // the singleton outlives Robolectric's per-test application: rebind it to this test's host
        LocationHelper.instance.run { deleteObservers(); setupLocation() }
        // Line fields, space-separated: state, code, latitude,longitude, city, address, radius;
        // empty fields leave double spaces.
        LocationHelper.instance.addLocationObserver { o, _ ->
            (o as LocationHelper).locationInfo.run { seen += "$state $code $latitude,$longitude $city $addrStr $radius" }
        }
    }

    private fun locate(lat: Double?, city: String? = "", adCode: String? = null): List<String> {
        // A null lat plants no location at all; otherwise longitude is lat + 90 (30.0 gives 120.0)
        // and accuracy 20, which comes back as the radius.
        val fix = lat?.let {
            Location(GPS_PROVIDER).apply {
                latitude = it; longitude = it + 90; accuracy = 20f
                extras = Bundle().apply {
                    // A null city puts neither a city nor an address extra; otherwise the address
                    // is the city followed by 1号.
                    city?.let { putString("city", it); putString("address", "${it}1号") }
                    putString("adCode", adCode)
                }
            }
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(GPS_PROVIDER, fix)
        // Cleared just before start, so only what this start publishes is returned.
        seen.clear()
        LocationHelper.instance.start()
        return seen.toList()
    }

    @Test
    fun fixPublishesStateOneWithCityCode() {
        assertEquals(listOf("1 330106 30.0,120.0 杭州市 杭州市1号 20.0"), locate(30.0, "杭州市", "330106"))
        // Codes 810001 and 820008 come out as 810000 and 820000, while 330106 and 310101 pass
        // through unchanged.
        assertEquals(listOf("1 810000 22.0,112.0 香港特别行政区 香港特别行政区1号 20.0"), locate(22.0, "香港特别行政区", "810001"))
        // Only the first eight characters, state and code, are compared; single also requires
        // exactly one publish.
        assertEquals("1 820000", locate(22.1, "澳门特别行政区", "820008").single().substring(0, 8))
        // no geocoder result and no city or address extra: both come as empty text
        assertEquals(listOf("1 310101 31.0,121.0   20.0"), locate(31.0, null, "310101"))
    }

    @Test
    fun fixWithoutAdCodeOrNoFixPublishesStateZeroKeepingLastPosition() {
        locate(30.0, "杭州市", "330106")
        // The first locate sets a full position; a location lacking adCode then publishes state 0
        // with every field from the earlier one and none from the new one.
        assertEquals(listOf("0 330106 30.0,120.0 杭州市 杭州市1号 20.0"), locate(31.0, "上海市", null))
        locate(30.0, "杭州市", "330106")
        // With no location at all the outcome is the same: state 0 and the last good position.
        assertEquals(listOf("0 330106 30.0,120.0 杭州市 杭州市1号 20.0"), locate(null))
    }
}
