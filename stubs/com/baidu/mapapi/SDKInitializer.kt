// Stand-in for the Baidu map SDK's SDKInitializer: only records that initialize was called.
package com.baidu.mapapi

import android.content.Context

object SDKInitializer {
    @Volatile
    var isInitialized: Boolean = false
        private set

    /**
     * Loads nothing, unlike Baidu's initialize, which sets up its native engine.
     */
    fun initialize(context: Context) {
        isInitialized = true
    }
}
