/*
 * Both entry points pass the view and listener unchanged to ClickUtils.bindClick, so click and
 * toggle share its debounce; OnViewClickListener only renames ClickUtils.OnClickListener.
 */
package core.util.common

import android.view.View
import common.util.tools.ClickUtils

/**
 * The map tab's name for ClickUtils' debounced click.
 */
object ClickHelper {

    interface OnViewClickListener : ClickUtils.OnClickListener

    fun click(view: View, listener: OnViewClickListener) = ClickUtils.bindClick(view, listener)

    /** The listener itself reads and flips the view's selected state. */
    fun toggle(view: View, listener: OnViewClickListener) = ClickUtils.bindClick(view, listener)
}
