/*
 * Wraps an AMap location client in a lazily created singleton Observable that writes each location
 * result into one shared, mutable LocationInfo. Creating the instance runs setupLocation, which
 * builds the client and options and attaches the listener. Each start() call asks for a fix. The
 * listener fills locationInfo with state 1 on success or 0 on failure, notifies observers, then
 * stops the client. Observers added through addLocationObserver all read that same locationInfo
 * object, and a main-looper handler can also force state 0 or 1 and notify them.
 */
package app.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.AMapLocationClientOption
import com.base.app.BaseApplication
import com.common.model.LocationInfo
import java.util.Observable
import java.util.Observer
import kotlin.LazyThreadSafetyMode

class LocationHelper : Observable() {


    val locationInfo = LocationInfo()
    lateinit var mLocationOption: AMapLocationClientOption
    lateinit var mLocationClient: AMapLocationClient

    /**
     * The client is stopped at the end of every callback, including a null result, so each start()
     * gives at most one notification.
     */
    private val locationListener =
        AMapLocationListener { aMapLocation ->
            if (aMapLocation != null) {
                if (aMapLocation.errorCode == 0) {
                    Log.e(
                        "LocationUtils",
                        "province:" + aMapLocation.latitude + "=city:" + aMapLocation.longitude + "=district" + aMapLocation.address
                    )
                    // A fix without adCode is treated as a failure: only state is set to 0, and
                    // coordinates, city and address keep whatever earlier values they had.
                    if (TextUtils.isEmpty(aMapLocation.adCode)) {
                        locationInfo.state = 0
                        setChanged()
                        notifyObservers()
                    } else {
                        val city = aMapLocation.city!!
                        if (city.contains("香港")) { //这是只用于香港的特殊情况。
                            locationInfo.state = 1
                            locationInfo.code = "810000"
                        } else {
                            if (city.contains("澳门")) { //这是只用于澳门的特殊情况。
                                locationInfo.state = 1
                                locationInfo.code = "820000"
                            } else {
                                locationInfo.state = 1
                                locationInfo.code = aMapLocation.adCode
                            }
                        }
                        // These fields are copied only on the success path, after state and code
                        // have been chosen.
                        locationInfo.latitude = aMapLocation.latitude
                        locationInfo.longitude = aMapLocation.longitude
                        locationInfo.city = aMapLocation.city
                        locationInfo.addrStr = aMapLocation.address
                        locationInfo.radius = aMapLocation.accuracy
                        // java.util.Observable ignores notifyObservers unless setChanged was
                        // called first, so this order is needed on every branch.
                        setChanged()
                        notifyObservers()
                    }
                } else {
                    Log.e(
                        "LocationUtils",
                        "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
                    )
                    locationInfo.state = 0
                    setChanged()
                    notifyObservers()
                }
            }
            mLocationClient.stopLocation() //关闭定位
        }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance and therefore one
         * location client.
         */
        val instance: LocationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationHelper()
        }
        /**
         * Message what 1 sets state 0 and what 2 sets state 1, then observers are notified on the
         * main thread. Other codes change nothing but are still reported as handled by returning
         * true.
         */
        private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            when (msg.what) {
                1 -> {
                    instance.locationInfo.state = 0
                    instance.setChanged()

                    instance.notifyObservers()
                }
                2 -> {
                    instance.locationInfo.state = 1

                    instance.setChanged()

                    instance.notifyObservers()
                }
            }
            true
        })
    }

    init {
        setupLocation()
    }


    /**
     * 注册定位信息监听
     */
    fun addLocationObserver(observer: Observer) {
        super.addObserver(observer)
    }


    /**
     * 开始定位
     */
    fun start() {
        // Uses the client built in setupLocation. stopLocation destroys that client, and
        // setupLocation builds a new one.
        mLocationClient.startLocation()
    }

    /**
     * 取消定位
     */
    fun stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation()
            mLocationClient.onDestroy()
        }
    }

    /**
     * 初始化定位
     */

    fun setupLocation() {
        // Replaces any previous client and option. The listener is reattached, so results still
        // reach the same observers.
        mLocationClient = AMapLocationClient(BaseApplication.getContext())
        mLocationClient.setLocationListener(locationListener)
        mLocationOption = AMapLocationClientOption()
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        mLocationOption.ኛኛቅል(true)
        mLocationOption.ኛልኛረቅ(true)
        mLocationOption.ረኛረቅረኛኛ(true)
        mLocationOption.ልረቅኛቅ(10000)
        mLocationClient.setLocationOption(mLocationOption)
    }

}
