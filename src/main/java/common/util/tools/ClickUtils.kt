/*
 * Debounced click binding behind one callback interface.
 */
package common.util.tools

import android.os.SystemClock
import android.view.View

/**
 * Binds a click that ignores repeats within 500 ms of the last one it let through.
 */
object ClickUtils {

    private const val INTERVAL = 500L

    interface OnClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: OnClickListener) {
        // Each binding keeps its own time, and starting at -500 lets the first click through.
        var last = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Clicks at 1000, 1300 and 1600 ms: only 1000 and 1600 run.
            if (now - last >= INTERVAL) {
                last = now
                listener.onClick()
            }
        }
    }
}
