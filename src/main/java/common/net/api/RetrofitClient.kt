/*
 * Builds an ApiService that uses Gson conversion and the address from the manifest meta-data.
 * Every getService() call reads the meta-data again and builds a new Retrofit instance.
 */
package common.net.api

import android.content.pm.PackageManager
import com.base.app.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The API at the address the manifest's API_BASE_URL meta-data gives. type names the backend; this
 * app has one.
 */
class RetrofitClient(type: Int) {

    fun getService(): ApiService {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    private fun baseUrl(): String {
        val context = BaseApplication.getContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Throws when the manifest has no API_BASE_URL, so a build without it fails on the first
        // request.
        return info.metaData.getString("API_BASE_URL")!!
    }
}
