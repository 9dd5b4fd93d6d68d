package app.map.navigation.panel

import kotlin.jvm.internal.Lambda

import common.CityPickerDialog
import common.support.callback.LocationClient

/**
 * Shared stateless no-op callback; invoking it only returns CityPickerDialog.unitValue.
 */
object MapNavigationPanelLambda6 : Lambda<Any>(0), LocationClient {
    fun doNothing() {
    }

    override fun invoke(): Any {
        doNothing()
        return CityPickerDialog.unitValue
    }
}
