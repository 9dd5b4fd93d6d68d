/*
 * Returns the device's ANDROID_ID through the application context, or an empty string when the
 * platform returns null.
 */
package app.location.util

import android.provider.Settings
import com.base.app.BaseApplication

object DeviceUtil {

    /**
     * 设备标识（ANDROID_ID）
     */
    fun getDeviceId(): String {
        return Settings.Secure.getString(BaseApplication.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
