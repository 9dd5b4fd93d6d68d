// Stand-in for the AMap location SDK's AMapLocationClientOption: stores the mode and the four option values it is given.
package com.amap.api.location

class AMapLocationClientOption {
    enum class AMapLocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    var locationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy
        private set
    var ኛኛቅልValue: Boolean = false
        private set
    var ኛልኛረቅValue: Boolean = false
        private set
    var ረኛረቅረኛኛValue: Boolean = false
        private set
    var ልረቅኛቅValue: Long = 0L
        private set

    fun setLocationMode(mode: AMapLocationMode): AMapLocationClientOption = apply { locationMode = mode }
    fun ኛኛቅል(value: Boolean): AMapLocationClientOption = apply { ኛኛቅልValue = value }
    fun ኛልኛረቅ(value: Boolean): AMapLocationClientOption = apply { ኛልኛረቅValue = value }
    fun ረኛረቅረኛኛ(value: Boolean): AMapLocationClientOption = apply { ረኛረቅረኛኛValue = value }
    fun ልረቅኛቅ(value: Long): AMapLocationClientOption = apply { ልረቅኛቅValue = value }
}
