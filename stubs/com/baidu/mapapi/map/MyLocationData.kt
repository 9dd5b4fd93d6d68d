// Stand-in for the Baidu map SDK's MyLocationData: the my-location fix shown on the map, built by its Builder.
package com.baidu.mapapi.map

/**
 * Keeps no direction or speed, which Baidu's MyLocationData also carries.
 */
class MyLocationData(val accuracy: Float, val latitude: Double, val longitude: Double) {
    class Builder {
        private var accuracy = 0f
        private var latitude = 0.0
        private var longitude = 0.0

        fun accuracy(a: Float): Builder = apply { accuracy = a }
        fun latitude(lat: Double): Builder = apply { latitude = lat }
        fun longitude(lng: Double): Builder = apply { longitude = lng }
        fun build(): MyLocationData = MyLocationData(accuracy, latitude, longitude)
    }
}
