/*
 * ClickCallback extends ClickUtils.OnClickListener, so callbacks pass straight through and get the
 * same 500 ms debounce.
 */
package common.view.util

import android.view.View
import common.util.tools.ClickUtils

/**
 * The calculators' name for ClickUtils' debounced click.
 */
object ClickHelper {

    interface ClickCallback : ClickUtils.OnClickListener

    fun bindClick(view: View, callback: ClickCallback) = ClickUtils.bindClick(view, callback)
}
