package app.map.navigation.panel

import kotlin.jvm.internal.Lambda

import common.CityPickerDialog
import common.support.callback.LocationClient

/**
 * Zero-argument callback that resets the panel's route, then returns CityPickerDialog.unitValue.
 */
class MapNavigationPanelLambda4_1(private val panel: MapNavigationPanel) : Lambda<Any>(0), LocationClient {
    fun refresh() {
        panel.resetRoute()
    }

    override fun invoke(): Any {
        refresh()
        return CityPickerDialog.unitValue
    }
}
