/*
 * Passes full screen on or off for an activity straight to StatusBarUtils.setFullScreen.
 */
package core.util.common

import android.app.Activity
import common.util.tools.StatusBarUtils

object ScreenHelper {

    fun setFullScreen(activity: Activity, fullScreen: Boolean) = StatusBarUtils.setFullScreen(activity, fullScreen)
}
