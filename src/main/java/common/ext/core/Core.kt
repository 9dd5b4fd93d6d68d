/*
 * Short-toast helper and an API response-code check built on it.
 */
package common.ext.core

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * A non-200 answer is handled here by showing its message, and gives true; 200 gives false.
 */
fun Context.handleApiError(code: Int, message: String?): Boolean {
    if (code == 200) {
        return false
    }
    // A null message falls back to a text that includes the code, for example 500.
    showToast(message ?: "请求失败（$code）")
    return true
}
