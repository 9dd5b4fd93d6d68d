// Stand-in for the Baidu map SDK's LatLng: a latitude/longitude pair in degrees.
package com.baidu.mapapi.model

data class LatLng(val latitude: Double, val longitude: Double)
