/*
 * The Application subclass. After BaseApplication stores the context, it records itself as the
 * instance and starts analytics and the map SDK only when consent is already stored. initAnalytics
 * and initMap are public, so they can run later once consent is given.
 */
package com.dufjcc.ffjjg

import app.consent.AgreementState
import com.base.app.BaseApplication
import com.baidu.mapapi.SDKInitializer
import com.umeng.analytics.MobclickAgent

class AppContext : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so getInstance throws until this line has run.
        instance = this
        // The SDKs wait for consent: a later launch starts them here, the first one from the dialog.
        if (AgreementState.isAgreed()) {
            initAnalytics()
            initMap()
        }
    }

    /**
     * 同意隐私政策后初始化统计
     */
    fun initAnalytics() {
        // Passes the application itself to MobclickAgent.
        MobclickAgent.init(this)
    }

    /**
     * 同意隐私政策后初始化地图
     */
    fun initMap() {
        SDKInitializer.initialize(this)
    }

    companion object {
        private lateinit var instance: AppContext

        fun getInstance(): AppContext = instance
    }
}
