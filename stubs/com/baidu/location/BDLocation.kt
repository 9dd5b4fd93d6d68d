// Stand-in for the Baidu location SDK's BDLocation: a mutable latitude/longitude holder.
package com.baidu.location

/**
 * Only the coordinates; the Baidu class also carries radius, address and locType.
 */
class BDLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
