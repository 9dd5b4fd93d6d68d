/*
 * Stores itself as the process-wide Context in onCreate; KeyValueStore, ToastUtil and DeviceUtil
 * reach it through getContext.
 */
package com.base.app

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // getContext called before this line throws UninitializedPropertyAccessException, because
        // the field is lateinit.
        context = this
    }

    companion object {
        private lateinit var context: Context

        /**
         * 全局Application上下文
         */
        fun getContext(): Context = context
    }
}
