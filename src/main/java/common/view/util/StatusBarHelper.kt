/*
 * Aliases for StatusBarUtils. adjustTopView pads a view by the status bar's height, and
 * setLightStatusBar switches to dark status bar text.
 */
package common.view.util

import android.app.Activity
import android.view.View
import common.util.tools.StatusBarUtils

object StatusBarHelper {

    fun adjustTopView(activity: Activity, view: View) = StatusBarUtils.setPaddingTop(activity, view)

    fun setLightStatusBar(activity: Activity, light: Boolean) = StatusBarUtils.setLightMode(activity, light)
}
