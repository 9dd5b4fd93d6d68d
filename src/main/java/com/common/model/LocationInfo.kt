/*
 * A mutable holder whose location fields are nullable and stay null until set; state defaults to
 * 0.
 */
package com.common.model

/**
 * The last location LocationHelper published: state 1 located, 0 failed; code is the city's
 * administrative code.
 */
class LocationInfo {
    var state: Int = 0
    var code: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var city: String? = null
    var addrStr: String? = null
    var radius: Float? = null
}
