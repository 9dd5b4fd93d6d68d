/*
 * Reads the installed package's versionName, or an empty string when it is null.
 */
package common.util.tools

import com.base.app.BaseApplication

object AppUtils {

    fun getVersionName(): String {
        val context = BaseApplication.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
