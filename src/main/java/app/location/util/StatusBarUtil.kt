/*
 * Passes the activity and view straight to StatusBarUtils.setPaddingTop, and the flag to
 * StatusBarUtils.setLightMode, adding no logic of its own.
 */
package app.location.util

import android.app.Activity
import android.view.View
import common.util.tools.StatusBarUtils

object StatusBarUtil {

    fun fitTopBar(activity: Activity, view: View) = StatusBarUtils.setPaddingTop(activity, view)

    fun setLightMode(activity: Activity, light: Boolean) = StatusBarUtils.setLightMode(activity, light)
}
