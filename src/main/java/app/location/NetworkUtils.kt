/*
 * Holds two network helpers. safeApiCall runs a suspending API call and turns any thrown Exception
 * into ApiResult.Error. isNetworkAvailable reports whether the active network uses an accepted
 * transport.
 */
package app.location

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.base.app.BaseApplication
import com.common.model.network.ApiResult

suspend fun <T : Any> safeApiCall(call: suspend () -> ApiResult<T>): ApiResult<T> {
    // Only Exception subclasses are converted. Throwables that are not Exceptions still propagate
    // to the caller.
    return try {
        call()
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

}

fun isNetworkAvailable(): Boolean {
    val connectivityManager =
        BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23 and above, a missing manager, no active network or null capabilities all end
        // in the final false.
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    } else {
        // Older versions accept only Wi-Fi and mobile types, so an Ethernet-only connection
        // returns false there.
        val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
        if (activeNetworkInfo != null && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
                    activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
            return true
        }
    }
    return false
}
