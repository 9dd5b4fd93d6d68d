/*
 * Status bar control through ImmersionBar. setPaddingTop only pads a view. setLightMode and
 * setFullScreen each build their own ImmersionBar chain, which init() applies when the call is
 * made.
 */
package common.util.tools

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * The app's status bar, through ImmersionBar.
 */
object StatusBarUtils {

    /**
     * Pads the top bar by the status bar's height.
     */
    fun setPaddingTop(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)

    /**
     * light: dark status bar text on a light page.
     */
    fun setLightMode(activity: Activity, light: Boolean) = ImmersionBar.with(activity).statusBarDarkFont(light).init()

    fun setFullScreen(activity: Activity, fullScreen: Boolean) = ImmersionBar.with(activity).fullScreen(fullScreen).init()
}
