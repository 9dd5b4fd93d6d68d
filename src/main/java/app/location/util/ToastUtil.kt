/*
 * Shows a short toast on the application context, so no activity is needed, but BaseApplication
 * must be initialised first.
 */
package app.location.util

import android.widget.Toast
import com.base.app.BaseApplication

object ToastUtil {

    fun show(message: String) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
