/*
 * A fragment showing a Baidu MapView with location, measuring and traffic tools. initView gets the
 * map, turns on the location layer, starts locating when permission and GPS allow, and wires every
 * button. requestLocation registers an observer on LocationHelper. Each state-1 update stores the
 * fix in the fields and on the location layer, and the first one also moves the camera.
 * measureMode and points drive map taps: two taps trigger measureArea or measureDistance, which
 * draw overlays and fill the measure panel that setMeasureVisible shows or hides together with
 * full screen. Pause, resume and view teardown are forwarded to the MapView.
 */
package com.jalsano.lvkvkv.gftdgf

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import core.base.common.fragment.BaseFragment
import core.dialog.common.CityPickerDialog
import core.permission.common.PermissionHelper
import core.util.common.ClickHelper
import core.util.common.DensityUtil
import app.location.LocationHelper
import core.util.common.ScreenHelper
import app.location.util.ToastUtil
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.AreaUtil
import com.baidu.mapapi.utils.DistanceUtil
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dhdhfh.SettingsActivity
import org.jetbrains.anko.internals.AnkoInternals
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class MapFragment : BaseFragment() {

    // 是否首次定位
    private var firstLocate = true
    // 当前城市
    private var city = "北京"
    /**
     * Holds the taps of the current measurement: 0 to 2 points, or the 4 rectangle corners once
     * measureArea has run. Every mode button, delete and close clear it.
     */
    private var points = ArrayList<LatLng>()
    // 百度地图
    private var baiduMap: BaiduMap? = null
    // 百度定位
    private var location: BDLocation? = null
    // 百度定位数据
    private var myLocationData: MyLocationData? = null
    // 定位精度（范围/大小）
    private var radius = 0f
    // 经纬度
    private var latitude = 0.0
    /**
     * latitude and longitude are copied from each successful fix, and both stay 0.0 until the
     * first one.
     */
    private var longitude = 0.0
    // 当前位置
    private var address: String? = null
    // 广播
    private var locationReceiver: BroadcastReceiver? = null
    // 地图测量模式（0-不测量 1-测面积 2-测长度 3-测路况）
    private var measureMode = 0


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 999 is the request code used when opening the location settings screen from the city
        // picker. On return, locating starts only if GPS has since been switched on.
        if (requestCode == 999) {
            if (isGpsEnabled()) {
                requestLocation()
            }
        }
    }

    // 释放
    override fun onDestroyView() {
        // MapView needs the fragment's lifecycle forwarded to it, while the fragment still holds
        // its view.
        view?.findViewById<MapView>(R.id.mp_baidu_map)?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with the registration made in initBroadCastReceiver during initView.
        requireActivity().unregisterReceiver(locationReceiver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // view is null once the view is gone, and forwarding is skipped then.
        view?.findViewById<MapView>(R.id.mp_baidu_map)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so the MapView resumes with the fragment.
        view?.findViewById<MapView>(R.id.mp_baidu_map)?.onResume()
    }

    /**
     * 是否打开gps
     */
    private fun isGpsEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts. A device locating by network alone still reads as off,
        // which sends the locate button to the city picker.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 初始化广播
     */
    private fun initBroadCastReceiver() {
        val intentFilter = IntentFilter()
        // The receiver listens for this one action only.
        intentFilter.addAction("com.welmevex.ready")
        locationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }

        // Registered on the hosting activity, the same activity onDestroy uses to unregister it.
        requireActivity().registerReceiver(locationReceiver, intentFilter)
    }

    /**
     * 展示城市选择弹窗
     */
    private fun showCityPickerDialog() {
        // A new dialog is built on every call and shown on the child fragment manager with an
        // empty tag.
        val dialog = CityPickerDialog()
        dialog.setCityPickListener(object : CityPickerDialog.CityPickListener {
            override fun openLocationSettings() {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 999.
                startActivityForResult(intent, 999)
            }

            override fun onManualSelect() {
                // A manual choice here only shows a toast; city keeps its current value.
                ToastUtil.show("请手动选择城市")
            }
        })
        // The dialog's two callbacks cover opening system location settings and falling back to
        // picking a city by hand.
        dialog.show(childFragmentManager, "")
    }

    /**
     * 请求定位
     */
    private fun requestLocation() {
        // Each call passes a new observer object to addLocationObserver, and that observer writes
        // into this fragment's fields on every update it receives.
        LocationHelper.instance.addLocationObserver(object : Observer {
            override fun update(observable: Observable?, arg: Any?) {
                // The cast holds because this observer is only registered on
                // LocationHelper.instance.
                val r = (observable as LocationHelper).locationInfo
                // Logs the state of every update, whichever branch follows.
                Log.e("获取定位城市", r.state.toString())
                when (r.state) {
                    // Only state 1 is handled. Any other state leaves the previous location fields
                    // and map data unchanged.
                    1 -> {
                        // 定位成功
                        location = BDLocation()
                        // On state 1 the latitude, longitude, address and radius are expected to
                        // be present. A null here throws.
                        location!!.latitude = r.latitude!!
                        // location is a fresh BDLocation with only latitude and longitude set from
                        // the update.
                        location!!.longitude = r.longitude!!
                        address = r.addrStr!!
                        // city is not asserted, so a null city becomes the text "null" through
                        // toString.
                        city = r.city.toString()
                        latitude = r.latitude!!
                        longitude = r.longitude!!
                        radius = r.radius!!
                        // The accuracy circle uses the reported radius; no direction is set.
                        myLocationData = MyLocationData.Builder()
                            .accuracy(radius)
                            .latitude(r.latitude!!)
                            .longitude(r.longitude!!)
                            .build()

                        // baiduMap is assigned in initView before requestLocation can be called
                        // from there or from the buttons.
                        baiduMap!!.setMyLocationData(myLocationData)

                        // 移动到定位点
                        if (firstLocate && r.latitude!! != Double.MIN_VALUE) {
                            // Cleared here so later fixes only move the location dot and leave the
                            // user's pan and zoom alone. A fix whose latitude equals
                            // Double.MIN_VALUE does not count as the first.
                            firstLocate = false
                            val latLng = LatLng(r.latitude!!, r.longitude!!)
                            val mapStatus = MapStatus.Builder().target(latLng).zoom(18f)
                            // Zoom 18 is applied only with this first move.
                            baiduMap!!.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()))
                        }
                    }
                }
            }
        })

        // The observer is added before start, so it is in place when updates begin.
        LocationHelper.instance.start()
    }

    override fun initView() {
        // Full screen is the default state. setMeasureVisible turns it off while the measure panel
        // is open and back on when it closes.
        ScreenHelper.setFullScreen(requireActivity(), true)

        // 初始化广播
        initBroadCastReceiver()

        // 配置地图
        baiduMap = requireView().findViewById<MapView>(R.id.mp_baidu_map)?.map
        // The same MapView is looked up again to hide its built-in zoom buttons.
        requireView().findViewById<MapView>(R.id.mp_baidu_map)?.showZoomControls(false)

        // 开启定位图层
        baiduMap?.setMyLocationEnabled(true)
        // 检查权限
        val p = PermissionHelper.getLocationPermissions()
        // Locating starts at launch only with both location permission and GPS. Otherwise it waits
        // for the locate button.
        if (PermissionHelper.hasPermissions(*p) && isGpsEnabled()) {
            requestLocation()
        }

        baiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                // In mode 0 taps do nothing, so browsing the map adds no markers.
                if (measureMode == 0) {
                    return
                }

                // Each measurement takes exactly two taps. The second tap triggers the calculation
                // for the current mode. In length mode the list stays at 2, so later taps are
                // ignored until it is cleared.
                if (points.size < 2) {
                    val latLng = LatLng(point.latitude, point.longitude)
                    Log.e("坐标点", "latitude:${point.latitude} - longitude:${point.longitude}")
                    // 地图标记
                    val descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_point)
                    val option = MarkerOptions().position(latLng).icon(descriptor)
                    // 保存点
                    points.add(latLng)
                    // 添加参考点
                    baiduMap?.addOverlay(option)
                    // In mode 3 two taps still drop markers, but neither calculation runs.
                    if (points.size == 2) {
                        if (measureMode == 1) {
                            // 测面积
                            measureArea(points)
                        } else if (measureMode == 2) {
                            // 测长度
                            measureDistance(points)
                        }
                    }
                }
            }

            override fun onMapPoiClick(poi: MapPoi?) {
            }
        })

        // 搜索
        val tvSearch = requireView().findViewById<TextView>(R.id.tv_map_search)
        ClickHelper.click(tvSearch, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                PermissionHelper.requestPermissions(
                    requireActivity(),
                    PermissionHelper.getLocationPermissions(),
                    3
                ) {
                    // These are the last values from a successful fix. Before any fix, address is
                    // null, latitude and longitude are 0.0, and city is the default.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        SettingsActivity::class.java,
                        arrayOf(
                            "address" to address,
                            "latitude" to latitude,
                            "longitude" to longitude,
                            "city" to city
                        )
                    )
                }
            }
        })

        val tvLx = requireView().findViewById<TextView>(R.id.tv_map_lx)
        ClickHelper.click(tvLx, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                PermissionHelper.requestPermissions(
                    requireActivity(),
                    PermissionHelper.getLocationPermissions(),
                    3
                ) {
                    // Starts the same screen with no extras, unlike search, which passes the last
                    // location.
                    AnkoInternals.internalStartActivity(requireActivity(), SettingsActivity::class.java, arrayOf())
                }
            }
        })

        // 设置
        val tvSz = requireView().findViewById<TextView>(R.id.tv_map_sz)
        ClickHelper.click(tvSz, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // Opens the same SettingsActivity without asking for location permission.
                AnkoInternals.internalStartActivity(requireActivity(), SettingsActivity::class.java, arrayOf())
            }
        })

        // 清除坐标点
        val ivDelete = requireView().findViewById<ImageView>(R.id.iv_map_measure_delete)
        // measureMode is kept, so the next two taps measure again in the same mode, and
        // setMeasureVisible(true) resets the result to "0".
        ClickHelper.click(ivDelete, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // 清除点
                points.clear()
                // 清除覆盖物
                baiduMap?.clear()
                // 关闭路况
                setTrafficEnabled(false)

                setMeasureVisible(true)
            }
        })

        // 关闭测量
        val ivClose = requireView().findViewById<ImageView>(R.id.iv_map_measure_close)
        // Close returns to browsing: mode 0, no tab selected, no points, overlays or traffic, and
        // the measure panel hidden with full screen back on.
        ClickHelper.click(ivClose, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // 设置地图测量模式
                measureMode = 0
                // 状态重置
                requireView().findViewById<AppCompatTextView>(R.id.tv_map_cmj).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_map_ccd).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected = false
                // 清除点
                points.clear()
                // 清除覆盖物
                baiduMap?.clear()
                // 关闭路况
                setTrafficEnabled(false)

                setMeasureVisible(false)
            }
        })

        // 测量面积
        val tvCmj = requireView().findViewById<AppCompatTextView>(R.id.tv_map_cmj)
        ClickHelper.click(tvCmj, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // The mode switch runs inside withLocationPermission's block, so nothing changes
                // unless that block runs.
                PermissionHelper.withLocationPermission(requireActivity()) {
                    // 设置地图测量模式
                    measureMode = 1
                    // 状态重置
                    requireView().findViewById<TextView>(R.id.tv_map_cmj).isSelected = true
                    requireView().findViewById<TextView>(R.id.tv_map_ccd).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected = false
                    // 清除点
                    points.clear()
                    // 清除覆盖物
                    baiduMap?.clear()
                    // 关闭路况
                    setTrafficEnabled(false)

                    // Called after measureMode is set, because setMeasureVisible picks the title
                    // and unit from it.
                    setMeasureVisible(true)
                }
            }
        })

        // 测量长度
        val tvCcd = requireView().findViewById<TextView>(R.id.tv_map_ccd)
        ClickHelper.click(tvCcd, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // Same sequence as the area button, but with mode 2 and the length tab selected.
                PermissionHelper.withLocationPermission(requireActivity()) {
                    // 设置地图测量模式
                    measureMode = 2
                    // 状态重置
                    requireView().findViewById<TextView>(R.id.tv_map_cmj).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_ccd).isSelected = true
                    requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected = false
                    // 清除点
                    points.clear()
                    // 清除覆盖物
                    baiduMap?.clear()
                    // 关闭路况
                    setTrafficEnabled(false)

                    // With mode 2 already set, the panel shows "测长度" with unit km until the second
                    // tap.
                    setMeasureVisible(true)
                }
            }
        })

        // 路况
        val tvLk = requireView().findViewById<TextView>(R.id.tv_map_lk)
        ClickHelper.toggle(tvLk, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                // Branches on the current selected state. Selected means traffic is showing, so
                // this tap turns everything off. Unselected switches to mode 3, enables traffic
                // and keeps the measure panel hidden.
                if (requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected) {
                    // 设置地图测量模式
                    measureMode = 0
                    // 状态重置
                    requireView().findViewById<AppCompatTextView>(R.id.tv_map_cmj).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_ccd).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected = false
                    // 清除点
                    points.clear()
                    // 清除覆盖物
                    baiduMap?.clear()
                    // 关闭路况
                    setTrafficEnabled(false)

                    // Turning traffic off also clears any points and overlays left on the map.
                    setMeasureVisible(false)
                } else {
                    // 设置地图测量模式
                    measureMode = 3
                    // 状态重置
                    requireView().findViewById<AppCompatTextView>(R.id.tv_map_cmj).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_ccd).isSelected = false
                    requireView().findViewById<TextView>(R.id.tv_map_lk).isSelected = true
                    // 清除点
                    points.clear()
                    // 清除覆盖物
                    baiduMap?.clear()
                    // 当前页开启路况
                    setTrafficEnabled(true)

                    // Traffic mode keeps the browsing layout: search and the tool frames stay
                    // visible, and full screen stays on.
                    setMeasureVisible(false)
                }
            }
        })

        // 定位
        val tvDw = requireView().findViewById<TextView>(R.id.tv_map_dw)
        ClickHelper.click(tvDw, object : ClickHelper.OnViewClickListener {
            override fun onClick() {
                PermissionHelper.requestPermissions(
                    requireActivity(),
                    PermissionHelper.getLocationPermissions(),
                    3
                ) {
                    // Without GPS the city picker is shown instead. Its settings option returns
                    // through onActivityResult with request code 999.
                    if (isGpsEnabled()) {
                        requestLocation()
                    } else {
                        // 弹出开启gps弹窗
                        showCityPickerDialog()
                    }
                }
            }
        })
    }

    /**
     * 设置测量控件的显隐
     */
    @SuppressLint("SetTextI18n")
    private fun setMeasureVisible(visible: Boolean) {
        // While measuring, full screen is turned off and search is hidden. INVISIBLE on the two
        // tool frames keeps their layout space so nothing shifts.
        if (visible) {
            ScreenHelper.setFullScreen(requireActivity(), false)
            requireView().findViewById<TextView>(R.id.tv_map_search).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_map_measure).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_map_utils_dw).visibility = View.INVISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_map_utils_lx).visibility = View.INVISIBLE

            // In any other mode the panel switches, but the title, result and unit keep their last
            // text.
            if (measureMode == 1) {
                // 测面积
                requireView().findViewById<TextView>(R.id.tv_map_measure_title).text = "测面积"
                // The result starts at "0" until the second tap, when measureArea or
                // measureDistance replaces the value and the unit.
                requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "0"
                requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "km²"
            } else if (measureMode == 2) {
                // 测长度
                requireView().findViewById<TextView>(R.id.tv_map_measure_title).text = "测长度"
                requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "0"
                requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "km"
            }
        } else {
            // Restores the browsing layout that initView starts with.
            ScreenHelper.setFullScreen(requireActivity(), true)
            requireView().findViewById<TextView>(R.id.tv_map_search).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_map_measure).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.fl_map_utils_dw).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_map_utils_lx).visibility = View.VISIBLE
        }
    }

    /**
     * 设置路况显示
     */
    fun setTrafficEnabled(isTrafficEnabled: Boolean) {
        // Custom traffic colours are switched on every call, including when traffic is being
        // turned off. baiduMap must already be set, or this throws.
        baiduMap!!.isTrafficEnabled = isTrafficEnabled
        baiduMap!!.setCustomTrafficColorEnable(true)
        baiduMap!!.setCustomTrafficColor(
            -16115788,
            -15719961,
            -12136193,
            -8531376
        )
    }

    /**
     * 测量面积
     */
    @SuppressLint("SetTextI18n")
    private fun measureArea(points: ArrayList<LatLng>) {
        // 形成四个角
        val pA = LatLng(points[0].latitude, points[0].longitude)
        // Builds an axis-aligned rectangle from two tapped diagonal corners. For taps (30.0,120.0)
        // and (30.1,120.2) the corners are A(30.0,120.0), B(30.1,120.0), C(30.1,120.2) and
        // D(30.0,120.2). Adding them in the order A, B, C, D walks around the rectangle, so the
        // polygon edges never cross.
        val pB = LatLng(points[1].latitude, points[0].longitude)
        // pB and pD mix one tap's latitude with the other's longitude. If both taps share a
        // latitude, the rectangle collapses to a line and its area is 0.
        val pC = LatLng(points[1].latitude, points[1].longitude)
        val pD = LatLng(points[0].latitude, points[1].longitude)
        // The list passed in is the fragment's own points list, so it is rewritten in place with
        // the four corners. Its size is then 4, which is not below 2, so further map taps add
        // nothing until delete, close or a mode switch clears it.
        points.clear()
        points.add(pA)
        points.add(pB)
        points.add(pC)
        points.add(pD)
        // 设置屏幕多边形图层参数选项
        val option = PolygonOptions()
            // 设置多边形各顶点的经纬度坐标
            .points(points)
            // 设置多边形边框信息（边框宽度、边框颜色）
            .stroke(Stroke(8, Color.argb(255, 255, 81, 55)))
            // 设置多边形填充颜色
            .fillColor(Color.argb(90, 0, 0, 0))
        // 地图上添加多边形覆盖物
        baiduMap!!.addOverlay(option)
        // 计算中点
        val latitude = (pA.latitude + pC.latitude) / 2
        val longitude = (pA.longitude + pC.longitude) / 2
        val center = LatLng(latitude, longitude)
        // 计算面积
        val areas = AreaUtil.calculateArea(points)
        // The threshold is 1,000,000 m², which is 1 km². toInt truncates, so 2,750,000 m² shows as
        // "2km²" and 999,999.9 m² shows as "999999m²".
        if (areas < 1000000) {
            // 绘制文字
            val textOption = TextOptions()
                .text("${areas.toInt()}m²")
                .fontSize(DensityUtil.dp(20f))
                .fontColor(Color.WHITE)
                .position(center)
            // White text sits over the translucent black fill.
            baiduMap!!.addOverlay(textOption)
        } else {
            // 绘制文字
            val textOption = TextOptions()
                .text("${(areas / 1000000).toInt()}km²")
                .fontSize(DensityUtil.dp(20f))
                .fontColor(Color.WHITE)
                .position(center)
            baiduMap!!.addOverlay(textOption)
        }

        // The panel uses the same threshold and truncation as the map label, so both show the same
        // number.
        if (areas < 1000000) {
            // 设置所绘制的面积
            requireView().findViewById<TextView>(R.id.tv_map_measure_title).text = "测面积"
            requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "${areas.toInt()}"
            requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "m²"
        } else {
            // 设置所绘制的面积
            requireView().findViewById<TextView>(R.id.tv_map_measure_title).text = "测面积"
            requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "${(areas / 1000000).toInt()}"
            requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "km²"
        }
    }

    /**
     * 测量长度
     */
    @SuppressLint("SetTextI18n")
    private fun measureDistance(points: ArrayList<LatLng>) {
        // 设置屏幕线图层参数选项
        val option = PolylineOptions()
            // 设置折线宽度
            .width(8)
            // 设置折线的颜色
            .color(Color.argb(255, 255, 81, 55))
            // 设置折线各顶点的经纬度
            .points(points)
        // 地图上添加折线覆盖物
        baiduMap!!.addOverlay(option)
        // 计算中点的经纬度
        val latitude = (points[0].latitude + points[1].latitude) / 2
        val longitude = (points[0].longitude + points[1].longitude) / 2
        // The label goes at the midpoint in degrees: taps (30.0, 120.0) and (30.1, 120.2) put it
        // at (30.05, 120.1).
        val center = LatLng(latitude, longitude)
        // 计算长度
        val distance = DistanceUtil.getDistance(points[0], points[1])

        // 绘制文字
        if (distance < 1000) {
            // 绘制文字
            val textOption = TextOptions()
                .text("${distance.toInt()}m")
                .fontSize(DensityUtil.dp(20f))
                .fontColor(Color.BLACK)
                .position(center)
            baiduMap!!.addOverlay(textOption)
        } else {
            // 绘制文字
            val textOption = TextOptions()
                .text("${(distance / 1000).toInt()}km")
                .fontSize(DensityUtil.dp(20f))
                .fontColor(Color.BLACK)
                .position(center)
            baiduMap!!.addOverlay(textOption)
        }

        requireView().findViewById<TextView>(R.id.tv_map_measure_title).text = "测长度"
        // Same threshold as the map label: 999.6 m shows 999 with unit m, and 1530 m shows 1 with
        // unit km, because toInt truncates.
        if (distance < 1000) {
            requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "${distance.toInt()}"
            requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "m"
        } else {
            requireView().findViewById<TextView>(R.id.tv_map_measure_result).text = "${(distance / 1000).toInt()}"
            requireView().findViewById<TextView>(R.id.tv_map_measure_unit).text = "km"
        }
    }

    override fun initData() {
    }

    // 页面布局
    override fun getLayoutId(): Int {
        // fragment_map must contain every view id this fragment looks up through
        // requireView().findViewById.
        return R.layout.fragment_map
    }
}
