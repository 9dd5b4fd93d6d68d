/*
 * Both methods run action immediately on the calling thread and return its result, with nothing
 * queued.
 */
package common.page.util

import android.app.Activity

/**
 * Runs a screen's navigation action: the next page, or handing a result back.
 */
object PageNavigator {

    fun navigateNext(activity: Activity, action: () -> Unit) = action()

    fun navigateResult(activity: Activity, action: () -> Unit) = action()
}
