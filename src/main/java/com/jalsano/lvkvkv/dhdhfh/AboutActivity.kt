/*
 * Shows the version name from AppUtils with a "V" prefix. initView runs after BaseActivity has set
 * activity_about, so the text view already exists.
 */
package com.jalsano.lvkvkv.dhdhfh

import android.os.Bundle
import android.widget.TextView
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dlldf.BaseActivity
import common.util.tools.AppUtils

/**
 * 关于我们：应用名称与版本
 */
class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_about_version).text = "V" + AppUtils.getVersionName()
    }
}
