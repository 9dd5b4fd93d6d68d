/*
 * Reads the channel name from the application's manifest meta-data.
 */
package common.util.tools

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {

    /**
     * 渠道名：清单 meta-data UMENG_CHANNEL
     */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Empty when the app has no meta-data bundle or no such key.
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
