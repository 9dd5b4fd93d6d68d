/*
 * Converts dp to whole pixels using the application context's screen density.
 */
package core.util.common

import com.base.app.BaseApplication

object DensityUtil {

    /**
     * dp转px
     */
    fun dp(value: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, giving 28.
        return (value * BaseApplication.getContext().resources.displayMetrics.density + 0.5f).toInt()
    }
}
